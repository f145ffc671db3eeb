/*
 * Receives the outcome of the star request sent by ResumeListFragment's action handler. On success
 * it disables load-more on the delegate and then refreshes the fragment's repository with the
 * fragment's original request. On error it calls the controller's onRefresh, inherited from
 * ListRefreshListener, and leaves the repository untouched.
 */
package com.ellevex.app.ui.resume.detail;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeModel;

class ResumeLoadCallback implements NetActions.NetActionHandler<ResumeModel, ResumeModel, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>>> {
    final ResumeListFragment owner;
    ResumeLoadCallback(ResumeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionSuccess(ResumeModel request, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>> action, ResumeModel data) {
        ((ResumeListDelegate) owner.getDelegate()).disableLoadMore();
        owner.resumeRepository.refresh(owner.request);
    }

    @Override
    public void onActionError(ResumeModel request, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>> action, ApiException e) {
        ((ResumeListDelegate.ResumeActionListener) owner.getController()).onRefresh();
    }
}
