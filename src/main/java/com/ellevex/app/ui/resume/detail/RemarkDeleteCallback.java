/*
 * Handles the result of deleting a remark for RemarkListFragment. An error is shown as a toast
 * carrying the server's message. On success, the remark is removed from the fragment's remarks and
 * the controller refreshes the list.
 */
package com.ellevex.app.ui.resume.detail;

import android.content.Context;

import app.resume.error.ApiException;
import app.resume.model.ResumeEvent;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;

class RemarkDeleteCallback implements NetActions.NetActionHandler<ResumeEvent, Object, NetActions.LoadNetAction<ResumeEvent, Object, NetActions.NetCallback<ResumeEvent, Object>>> {
    final RemarkListFragment owner;


    RemarkDeleteCallback(RemarkListFragment remarkListFragment) {
        owner = remarkListFragment;
    }


    @Override
    public void onActionError(ResumeEvent input, NetActions.LoadNetAction<ResumeEvent, Object, NetActions.NetCallback<ResumeEvent, Object>> loadNetAction, ApiException e) {
        DialogUtils.showToast((Context) owner.getActivity(), e.getErrorMessage());
    }


    @Override
    public void onActionSuccess(ResumeEvent input, NetActions.LoadNetAction<ResumeEvent, Object, NetActions.NetCallback<ResumeEvent, Object>> loadNetAction, Object result) {
        // The local copy is dropped before the refresh so that the redrawn list no longer shows
        // the deleted remark.
        owner.remarks.remove(input);
        owner.getController().onRefresh();
    }
}
