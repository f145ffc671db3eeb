/*
 * Receives the loaded resume for ResumeDetailFragment. On success it first stores the name and the
 * model on the fragment, then hands the model to the ResumeDetailFragment2 delegate to bind and
 * load. From then on, the edit and delete listeners that check resumeModel go ahead. On failure it
 * only toasts the error message, and resumeModel keeps its earlier value.
 */
package com.ellevex.app.ui.resume;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeModel;

class ResumeDetailCallback implements NetActions.NetActionHandler<String, ResumeModel, NetActions.LoadNetAction<String, ResumeModel, NetActions.NetCallback<String, ResumeModel>>> {
    final ResumeDetailFragment owner;

    ResumeDetailCallback(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(String data, NetActions.LoadNetAction<String, ResumeModel, NetActions.NetCallback<String, ResumeModel>> loadNetAction, ApiException e) {
        DialogUtils.showToast(owner.getActivity(), e.getErrorMessage());
        e.getErrorCode();
    }

    @Override
    public void onActionSuccess(String data, NetActions.LoadNetAction<String, ResumeModel, NetActions.NetCallback<String, ResumeModel>> loadNetAction, ResumeModel resumeModel) {
        owner.candidateName = resumeModel.chinesename;
        owner.resumeModel = resumeModel;
        ((ResumeDetailFragment2) owner.getDelegate()).bindResume(resumeModel);
        ((ResumeDetailFragment2) owner.getDelegate()).loadData();
    }
}
