/*
 * Handles a resume refresh for ResumeDetailFragment. Success does not use the returned model, so
 * owner.resumeModel stays as it was, and the ResumeDetailFragment2 delegate reloads its data
 * instead. Failure shows the error message as a toast and then calls the controller's onRefresh.
 */
package com.ellevex.app.ui.resume;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeModel;

class ResumeRefreshCallback implements NetActions.NetActionHandler<ResumeModel, ResumeModel, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>>> {
    final ResumeDetailFragment owner;

    ResumeRefreshCallback(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(ResumeModel data, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>> loadNetAction, ApiException e) {
        DialogUtils.showToast(owner.getActivity(), e.getErrorMessage());
        owner.getController().onRefresh();
    }

    @Override
    public void onActionSuccess(ResumeModel data, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>> loadNetAction, ResumeModel resumeModel) {
        ((ResumeDetailFragment2) owner.getDelegate()).loadData();
    }
}
