/*
 * Result handler for verify-code pages: after the base handling, a successful VERIFY_AUTH_CODE
 * runs the fragment's onVerifyCodeSuccess and then closes its activity.
 */
package com.ellevex.app.ui.auth;

import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.requester.AuthRequest;

class VerifyCodeCallback extends AuthBaseFragment.AuthCallback {
    final VerifyCodeFragment fragment;

    VerifyCodeCallback(VerifyCodeFragment fragment) {
        // Qualified superclass constructor call, which makes the fragment the enclosing instance
        // of the inner AuthCallback.
        fragment.super();
        this.fragment = fragment;
    }

    @Override public void onActionSuccess(AuthRequest authRequest, NetActions.LoadNetAction<AuthRequest, Object,
            NetActions.NetCallback<AuthRequest, Object>> action, Object data) {
        super.onActionSuccess(authRequest, action, data);
        switch (authRequest.authType) {
            case VERIFY_AUTH_CODE:
                fragment.onVerifyCodeSuccess(authRequest);
                fragment.finishActivity();
                break;
        }
    }
}
