/*
 * Shared result handler for the create, update and delete experience actions. Any failure shows
 * the ApiException's message as a toast. Any success shows a success toast and closes the
 * activity. Because one instance serves all three actions, deleting and saving end the screen the
 * same way.
 */
package com.ellevex.app.ui.resume.edit;

import android.content.Context;

import app.resume.error.ApiException;
import app.resume.model.ResumeExperience;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions.LoadNetAction;
import com.ellevex.data.proxy.NetActions.NetActionHandler;
import com.ellevex.data.proxy.NetActions.NetCallback;

class ExpSaveCallback implements NetActionHandler<ResumeExperience, Void, LoadNetAction<ResumeExperience, Void, NetCallback<ResumeExperience, Void>>> {

    final ExpEditFragment owner;

    ExpSaveCallback(ExpEditFragment expEditFragment) {
        this.owner = expEditFragment;
    }

    @Override
    public void onActionError(ResumeExperience expItem, LoadNetAction<ResumeExperience, Void, NetCallback<ResumeExperience, Void>> resumeExperienceVoidLoadNetActionNetCallbackLoadActionParmeter, ApiException e) {
        // The screen stays open on error, so the form can be sent again.
        DialogUtils.showToast((Context) this.owner.getActivity(), e.getErrorMessage());
    }

    @Override
    public void onActionSuccess(ResumeExperience expItem, LoadNetAction<ResumeExperience, Void, NetCallback<ResumeExperience, Void>> resumeExperienceVoidLoadNetActionNetCallbackLoadActionParmeter, Void aVoid) {
        DialogUtils.showToast((Context) this.owner.getActivity(), "成功!");
        this.owner.getActivity().finish();
    }
}
