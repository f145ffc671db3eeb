/*
 * Handles the result of a collect request. An error reloads the whole list, so the star the view
 * holder flipped locally is replaced by the server's state. Success only redraws the adapter.
 */
package com.ellevex.app.ui.resume2;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeModel;

class ResumeRefreshCallback implements NetActions.NetActionHandler<ResumeModel, ResumeModel,
        NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>>> {

    final ResumeListFragment fragment;

    ResumeRefreshCallback(ResumeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionError(ResumeModel model, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>> action, ApiException e) {
        // Goes through the controller's onRefresh, which requests the list again for the current
        // user.
        fragment.getController().onRefresh();
    }

    @Override
    public void onActionSuccess(ResumeModel model, NetActions.LoadNetAction<ResumeModel, ResumeModel, NetActions.NetCallback<ResumeModel, ResumeModel>> action, ResumeModel data) {
        fragment.getDelegate().refreshAdapter();
    }
}
