/*
 * Registration screen. It validates the username, then the password and code, and submits a
 * REGISTER request. RegisterCallback then logs the user in by resubmitting the same AuthRequest as
 * a LOGIN. A protocol text opens the licence page in a web view. The base class is always told
 * that the auth type is AUTHENTICATION_MAIL_OR_PHONE, whatever the request holds.
 */
package com.ellevex.app.ui.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.widget.AuthButton;
import com.ellevex.domain.requester.AuthRequest;

public class RegisterFragment extends AuthBaseFragment {

    private TextView protocolText;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_register;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.auth_button_register_text));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        protocolText = (TextView) findView(R.id.protocolText);
        // The HTML string is rendered only when the layout contains this view.
        if (protocolText != null) {
            protocolText.setText(Html.fromHtml(getString(R.string.login_protocol_text)));
        }
        setClickListeners(protocolText);
    }

    @Override protected void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.protocolText:
                ActivityNavigator.openWebView(getActivity(), getLicenseUrl(), "用户协议");
                break;
        }
    }

    @Override
    protected void onSubmit(AuthButton view) {
        AuthRequest r = getAuthRequest();
        // The type is set before validation, so the shared request holds REGISTER even when
        // validation fails.
        r.authType = AuthRequest.AuthType.REGISTER;
        // Because && short-circuits, validatePswAndCode does not run when the username is invalid.
        if (validateUsername() && validatePswAndCode()) {
            submitRequest();
            view.setState(2);
        }
    }

    @Override
    protected AuthRequest.AuthType resolveAuthType(AuthRequest request) {
        return AuthRequest.AuthType.AUTHENTICATION_MAIL_OR_PHONE;
    }

    void switchToLogin(AuthRequest request) {
        // Keeps the same request object so the username and password carry over. The code is
        // cleared so the login does not send the registration code.
        request.authType = AuthRequest.AuthType.LOGIN;
        request.code = null;
        submitRequest();
    }

    @Override protected AuthCallback createCallback() {
        return new RegisterCallback(this);
    }
}
