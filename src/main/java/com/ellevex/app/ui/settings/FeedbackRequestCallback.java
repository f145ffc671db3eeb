/*
 * Reports the feedback request's result. An error shows the API's message as a toast. Success
 * shows a toast and finishes the hosting activity, which closes the feedback screen.
 */
package com.ellevex.app.ui.settings;

import android.content.Context;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions.LoadNetAction;
import com.ellevex.data.proxy.NetActions.NetActionHandler;
import com.ellevex.data.proxy.NetActions.NetCallback;
import com.ellevex.domain.requester.FeedBackRequest;
import app.resume.error.ApiException;

class FeedbackRequestCallback implements
        NetActionHandler<FeedBackRequest, Void, LoadNetAction<FeedBackRequest, Void, NetCallback<FeedBackRequest, Void>>> {

    final FeedbackFragment owner;

    FeedbackRequestCallback(FeedbackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(FeedBackRequest feedBackRequest, LoadNetAction<FeedBackRequest, Void, NetCallback<FeedBackRequest, Void>> loadAction, ApiException apiException) {
        DialogUtils.showToast((Context) owner.getActivity(), apiException.getErrorMessage());
    }

    @Override
    public void onActionSuccess(FeedBackRequest feedBackRequest, LoadNetAction<FeedBackRequest, Void, NetCallback<FeedBackRequest, Void>> loadAction, Void result) {
        DialogUtils.showToast((Context) owner.getActivity(), "成功!");
        // Finishing the activity ends the whole screen rather than just this fragment, so nothing
        // may be called on the activity afterwards.
        owner.getActivity().finish();
    }
}
