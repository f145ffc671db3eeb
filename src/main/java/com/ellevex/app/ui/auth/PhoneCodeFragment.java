package com.ellevex.app.ui.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.domain.requester.AuthRequest;

public class PhoneCodeFragment extends VerifyCodeFragment {
    private String phoneNumber;

    public PhoneCodeFragment() {
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_phone_verification;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvPhoneNumber = findView(R.id.tv_phone_number);
        if (tvPhoneNumber != null) {
            // A session phone of at least 7 characters is shown masked: "12345678901" as
            // "123****8901". An account without a phone (e-mail only) shows none.
            phoneNumber = UserSession.getInstance().getUserInfo(getContext()).phone;
            if (phoneNumber != null && phoneNumber.length() >= 7) tvPhoneNumber.setText(String.format("%s****%s", phoneNumber.substring(0, 3),
                    phoneNumber.substring(7, phoneNumber.length())));
        }
    }

    @Override protected void onVerifyCodeSuccess(AuthRequest authRequest) {
        ActivityNavigator.openAuthWithCode(getActivity(), authRequest.username, authRequest.code, false);
    }

    @Override public void onResume() {
        super.onResume();
        setTitle(getString(R.string.verify_phone_title));
    }

    /**
     * Taken from the session, not from input. It is null when tv_phone_number is missing or the
     * account has no phone, and validateUsername then rejects it as empty.
     */
    @Override protected String getUsername() {
        return phoneNumber;
    }
}
