/*
 * Result handler for the bind-account page: after the base handling, a successful BIND_ACCOUNT
 * shows a phone or email success toast, picked by the fragment's flag, and closes the activity.
 */
package com.ellevex.app.ui.auth;

import com.ellevex.app.utils.ToastUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.requester.AuthRequest;

class BindAccountCallback extends AuthBaseFragment.AuthCallback {
    final BindAccountFragment fragment;

    BindAccountCallback(BindAccountFragment fragment) {
        // Qualified superclass constructor call, which makes the fragment the enclosing instance
        // of the inner AuthCallback.
        fragment.super();
        this.fragment = fragment;
    }

    @Override public void onActionSuccess(AuthRequest authRequest, NetActions.LoadNetAction<AuthRequest, Object,
            NetActions.NetCallback<AuthRequest, Object>> action, Object data) {
        super.onActionSuccess(authRequest, action, data);
        switch (authRequest.authType) {
            case BIND_ACCOUNT:
                ToastUtils.showLong(fragment.getContext(), (fragment.isBindPhone ? "手机" : "邮箱") + "绑定成功");
                fragment.finishActivity();
                break;
        }
    }
}
