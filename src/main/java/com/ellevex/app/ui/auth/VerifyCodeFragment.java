/*
 * Page that checks a verification code for an email or phone account. Its send-code requests go
 * out as AUTHENTICATION_MAIL_OR_PHONE, and submit sends VERIFY_AUTH_CODE with the validated
 * account and code. VerifyCodeCallback then calls onVerifyCodeSuccess and finishes the activity,
 * so subclasses change the follow-up screen by overriding that method.
 */
package com.ellevex.app.ui.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.widget.AuthButton;
import com.ellevex.domain.requester.AuthRequest;

public class VerifyCodeFragment extends AuthBaseFragment {
    public VerifyCodeFragment() {
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_vertification_code;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        setTitle(getString(R.string.verify_title));
    }

    @Override protected AuthRequest.AuthType resolveAuthType(AuthRequest authRequest) {
        return AuthRequest.AuthType.AUTHENTICATION_MAIL_OR_PHONE;
    }

    @Override protected void onSubmit(AuthButton submitButton) {
        final AuthRequest authRequest = getAuthRequest();
        authRequest.authType = AuthRequest.AuthType.VERIFY_AUTH_CODE;
        // validateCode clears any password left in the shared request, so only the account and
        // code are sent.
        if (validateUsername() && validateCode()) {
            submitRequest();
            submitButton.setState(2);
        }
    }

    protected void onVerifyCodeSuccess(AuthRequest authRequest) {
        // Passes the validated account and code on to the next screen; this page passes true, and
        // a subclass may pass false.
        ActivityNavigator.openAuthWithCode(getActivity(), authRequest.username, authRequest.code, true);
    }

    @Override protected AuthCallback createCallback() {
        return new VerifyCodeCallback(this);
    }
}
