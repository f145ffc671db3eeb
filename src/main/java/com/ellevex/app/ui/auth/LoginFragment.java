/*
 * Login page that switches between password login and code login on the shared account and
 * password inputs. Because getCodeInputId returns the password id, the code is typed into the
 * password field. Each mode toggle clears that field and changes the hints, icon and masking; the
 * send-code button shows only in code mode. Submit sends LOGIN after checking the account and then
 * either the code or the password, and success runs through onLoginSuccess in the base callback.
 */
package com.ellevex.app.ui.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.widget.AuthButton;
import com.ellevex.app.widget.SeePswSwitchView;
import com.ellevex.domain.requester.AuthRequest;

public class LoginFragment extends AuthBaseFragment {
    // local fields
    private boolean useCodeLogin;
    // views
    private ImageView pswEyeIcon;
    /**
     * Clicking it toggles useCodeLogin.
     */
    private TextView modeLabel;
    private SeePswSwitchView pswSwitchView;
    private View agreementView;
    private TextView registerLink;

    public LoginFragment() {
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Turns off the base resume hook for this page.
     */
    @Override protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pswEyeIcon = findView(R.id.password_eye_icon);
        modeLabel = findView(R.id.change_login_mode);
        pswSwitchView = findView(R.id.see_psw_toggle);
        agreementView = findView(R.id.agreement_link);
        registerLink = findView(R.id.link_register);
        // Dereferenced without a check, so the login layout must contain link_register.
        registerLink.setText(Html.fromHtml(getString(R.string.register)));

        final TextView tvAdmit = findView(R.id.tv_admit);
        if (tvAdmit != null)
            tvAdmit.setText(Html.fromHtml(getString(R.string.admit_agreement)));
        // tv_admit is looked up again here, and a null entry is passed when it is absent.
        setClickListeners(new View[]{modeLabel, agreementView, registerLink, findView(R.id.tv_admit)});

        // Applies the initial password mode, since useCodeLogin starts false.
        updateModeView();
    }

    @Override protected void onClick(View clickedView) {
        // The base handles the send-code and submit buttons first; this switch only adds the
        // page's own links.
        super.onClick(clickedView);
        switch (clickedView.getId()) {
            case R.id.link_register:
                openHelpPage();
                break;
            case R.id.change_login_mode:
                // This private method is unrelated to the base sendAuthCode: it only toggles the
                // mode. The base method still handles the send-code button.
                sendAuthCode();
                break;
            case R.id.agreement_link:
                openRegisterPage();
                break;
            case R.id.tv_admit:
                ActivityNavigator.openWebView(getActivity(), getLicenseUrl(), "用户协议");
                break;
        }
    }

    private void openHelpPage() {
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            ActivityNavigator.openPasswordAuth(fragmentActivity);
        }
    }

    private void openRegisterPage() {
        ActivityNavigator.openLogin(getActivity());
    }

    private void sendAuthCode() {
        useCodeLogin = !useCodeLogin;
        updateModeView();
    }

    private void updateModeView() {
        // Clearing the shared field drops both a typed password and a typed code on every switch.
        pswInput.setText(null);
        if (useCodeLogin) {
            pswInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            accountInput.setHint(R.string.code_login_account_hint);
            pswEyeIcon.setImageResource(R.drawable.ic_send_auth_code);
            pswInput.setHint(R.string.ct);
            pswSwitchView.setVisibility(View.GONE);
            sendCodeButton.setVisibility(View.VISIBLE);
            modeLabel.setText(R.string.pl);
            agreementView.setVisibility(View.GONE);
            registerLink.setVisibility(View.GONE);
        } else {
            // Keeps the masking that the see-password toggle currently selects.
            pswInput.setTransformationMethod(pswSwitchView.isChecked() ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            accountInput.setHint(R.string.hp);
            pswEyeIcon.setImageResource(R.drawable.ic_psw);
            pswInput.setHint(R.string.pl_hint);
            pswSwitchView.setVisibility(View.VISIBLE);
            sendCodeButton.setVisibility(View.GONE);
            modeLabel.setText(R.string.cs);
            agreementView.setVisibility(View.VISIBLE);
            registerLink.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Code and password share one EditText, so getCode and getPsw read the same text.
     */
    @Override protected int getCodeInputId() {
        return getPswInputId();
    }

    @Override protected void onSubmit(AuthButton submitButton) {
        final AuthRequest authRequest = getAuthRequest();
        authRequest.authType = AuthRequest.AuthType.LOGIN;
        // Short-circuits, so the credential check runs only for a valid account. The validator
        // that runs clears the other credential in the request.
        if (validateUsername() && (isCodeMode() ? validateCode() : validatePsw())) {
            submitRequest();
            // AuthCallback returns the button to state 1 if the login fails.
            submitButton.setState(2);
        }
    }

    private boolean isCodeMode() {
        return useCodeLogin;
    }
}
