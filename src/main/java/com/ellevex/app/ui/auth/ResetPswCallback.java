/*
 * Handles the FIND_PSW request sent by FindPswFragment. On error it shows a toast with the server
 * message and puts the submit button back to state 1 so the user can submit again. On success it
 * opens the next find-password screen with the fragment's flag and closes the current activity.
 */
package com.ellevex.app.ui.auth;

import android.support.v4.app.FragmentActivity;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.ToastUtils;
import com.ellevex.data.proxy.NetActions.LoadNetAction;
import com.ellevex.data.proxy.NetActions.NetCallback;
import com.ellevex.domain.requester.AuthRequest;
import app.resume.error.ApiException;

class ResetPswCallback extends AuthBaseFragment.AuthCallback {

    final FindPswFragment fragment;

    ResetPswCallback(FindPswFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onActionError(AuthRequest request,
            LoadNetAction<AuthRequest, Object, NetCallback<AuthRequest, Object>> action
            , ApiException e) {
        ToastUtils.showLong(fragment.getContext(), "密码重置失败：" + e.getErrorMessage());
        // onSubmit set the button to state 2 before sending, so a failure returns it to state 1.
        fragment.submitButton.setState(1);
    }

    @Override
    public void onActionSuccess(AuthRequest authRequest,
            LoadNetAction<AuthRequest, Object, NetCallback<AuthRequest, Object>> action
            , Object bool) {
        FragmentActivity activity = fragment.getActivity();
        // Skipped when the fragment has no activity, because navigation needs one. In that case
        // the success is dropped with no feedback to the user.
        if(activity!=null) {
            ActivityNavigator.openAuthFindPassword(activity, fragment.findPswPage);//跳转
            fragment.finishActivity();
        }
    }
}
