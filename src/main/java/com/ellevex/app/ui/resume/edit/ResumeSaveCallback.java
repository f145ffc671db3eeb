/*
 * Result handler for the job-intention save action. A failure shows the ApiException's message as
 * a toast and leaves the screen open. A success shows a success toast and finishes the activity,
 * leaving the form.
 */
package com.ellevex.app.ui.resume.edit;

import android.content.Context;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions.LoadNetAction;
import com.ellevex.data.proxy.NetActions.NetActionHandler;
import com.ellevex.data.proxy.NetActions.NetCallback;
import com.ellevex.domain.model.UserResume;

class ResumeSaveCallback implements NetActionHandler<UserResume, Object, LoadNetAction<UserResume, Object, NetCallback<UserResume, Object>>> {

    final JobIntensionFragment owner;

    ResumeSaveCallback(JobIntensionFragment jobIntensionFragment) {
        this.owner = jobIntensionFragment;
    }

    @Override
    public void onActionError(UserResume userResume, LoadNetAction<UserResume, Object, NetCallback<UserResume, Object>> userResumeObjectDefaultNetActionCallBackLoadActionParmeter, ApiException e) {
        // The screen stays open on error, so the form can be sent again.
        DialogUtils.showToast((Context) this.owner.getActivity(), e.getErrorMessage());
    }

    @Override
    public void onActionSuccess(UserResume userResume, LoadNetAction<UserResume, Object, NetCallback<UserResume, Object>> userResumeObjectDefaultNetActionCallBackLoadActionParmeter, Object o) {
        DialogUtils.showToast((Context) this.owner.getActivity(), "成功!");
        this.owner.getActivity().finish();
    }
}
