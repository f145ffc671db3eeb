/*
 * Handles the results of RegisterFragment's requests. After a successful REGISTER it shows a
 * success message on the submit button and immediately submits a login through switchToLogin,
 * reusing the same request. Other auth types get only the base class handling.
 */
package com.ellevex.app.ui.auth;

import com.ellevex.app.R;
import com.ellevex.app.widget.AuthButton;
import com.ellevex.data.proxy.NetActions.LoadNetAction;
import com.ellevex.data.proxy.NetActions.NetCallback;
import com.ellevex.domain.requester.AuthRequest;

class RegisterCallback extends AuthBaseFragment.AuthCallback {
    final RegisterFragment fragment;

    RegisterCallback(RegisterFragment registrationFragment) {
        // Qualified superclass constructor call. It is required because AuthCallback is an inner
        // class of AuthBaseFragment, and it binds this callback to the given fragment.
        registrationFragment.super();
        this.fragment = registrationFragment;
    }

    @Override public void onActionSuccess(AuthRequest request,
            LoadNetAction<AuthRequest, Object, NetCallback<AuthRequest, Object>> action
            , Object o) {
        super.onActionSuccess(request, action, o);
        switch (request.authType) {
            case REGISTER:
                AuthButton submitButton = fragment.submitButton;
                submitButton.setState(2, fragment.getString(R.string._str_register_success_login));
                fragment.switchToLogin(request);
                break;
            default:
                break;
        }
    }
}
