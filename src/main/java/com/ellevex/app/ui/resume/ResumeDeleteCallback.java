/*
 * Handles the result of deleting a resume for ResumeDetailFragment. On an ApiException it shows a
 * toast with the error message and the screen stays. On success it shows a brief toast and
 * finishes the hosting activity, so the user leaves the deleted resume's detail.
 */
package com.ellevex.app.ui.resume;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;

class ResumeDeleteCallback implements NetActions.NetActionHandler<String, Object, NetActions
        .LoadNetAction<String, Object, NetActions.NetCallback<String, Object>>> {
    final ResumeDetailFragment owner;

    ResumeDeleteCallback(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(String data, NetActions.LoadNetAction<String, Object, NetActions.NetCallback<String, Object>>
                                      loadNetAction, ApiException apiException) {
        DialogUtils.showToast(owner.getActivity(), apiException.getErrorMessage());
    }

    @Override
    public void onActionSuccess(String data, NetActions.LoadNetAction<String, Object, NetActions.NetCallback<String, Object>>
                                        loadNetAction, Object o) {
        DialogUtils.showToast(owner.getActivity(), "成功!");
        owner.getActivity().finish();
    }
}
