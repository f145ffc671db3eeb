/*
 * Page that binds a phone number or an email to the signed-in user using a verification code. A
 * flag in the arguments picks which one, and it changes the hint, the title, the success toast and
 * the request field that receives the account. Sending a code is inherited from
 * VerifyCodeFragment, so it goes out as AUTHENTICATION_MAIL_OR_PHONE. Submit sends BIND_ACCOUNT
 * with the session user's id, and BindAccountCallback finishes the activity on success.
 */
package com.ellevex.app.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.widget.AuthButton;
import com.ellevex.domain.requester.AuthRequest;

public class BindAccountFragment extends VerifyCodeFragment {
    /**
     * Read from the arguments in onCreate. It is package-visible so BindAccountCallback can pick
     * its toast.
     */
    boolean isBindPhone;
    private static final String KEY_IS_BIND_PHONE = "key_is_bind_phone";

    public BindAccountFragment() {
    }

    /**
     * Writes under the same key that onCreate reads from the arguments bundle.
     */
    public static void putIsBindPhone(Intent intent, boolean isBindPhone) {
        intent.putExtra(KEY_IS_BIND_PHONE, isBindPhone);
    }

    public static BindAccountFragment newInstance(Bundle arg) {
        BindAccountFragment fragment = new BindAccountFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_bind_account;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle arg = getArguments();
        // A bundle without the key means phone. With no arguments at all, the field keeps its
        // default false, which means email.
        if (arg != null)
            isBindPhone = arg.getBoolean(KEY_IS_BIND_PHONE, true);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView tvBindHint = findView(R.id.tv_bind_hint);
        if (tvBindHint != null)
            tvBindHint.setText(isBindPhone ? R.string.bind_phone_hint : R.string.bind_email_hint);
    }

    @Override public void onResume() {
        super.onResume();
        setTitle(getString(isBindPhone ? R.string.ph : R.string.em));
    }

    @Override protected void onSubmit(AuthButton submitButton) {
        final AuthRequest authRequest = getAuthRequest();
        authRequest.authType = AuthRequest.AuthType.BIND_ACCOUNT;
        // Needs a signed-in session, because the result of getUserInfo is dereferenced directly.
        authRequest.userId = UserSession.getInstance().getUserInfo(getContext()).id;
        // validateCode also clears any password in the shared request. The validated username is
        // copied into phone or email according to the page flag, not the detected origin.
        if (validateUsername() && validateCode()) {
            if (isBindPhone) authRequest.phone = authRequest.username;
            else authRequest.email = authRequest.username;
            submitRequest();
            submitButton.setState(2);
        }
    }

    @Override protected AuthCallback createCallback() {
        return new BindAccountCallback(this);
    }
}
