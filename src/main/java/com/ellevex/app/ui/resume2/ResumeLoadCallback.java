/*
 * Handles the result of a resume-list load for the fragment. On error it shows a toast with the
 * error message and switches the delegate to its empty state. On success with an empty list it
 * shows the loading state, clears the data and restores the activity's tabs; with data, it sets
 * the items and calls showEmpty.
 */
package com.ellevex.app.ui.resume2;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeModel;

import java.util.List;

class ResumeLoadCallback implements NetActions.NetActionHandler<String, List<ResumeModel>,
        NetActions.LoadNetAction<String, List<ResumeModel>, NetActions.NetCallback<String, List<ResumeModel>>>> {

    final ResumeListFragment fragment;

    ResumeLoadCallback(ResumeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionError(String key, NetActions.LoadNetAction<String, List<ResumeModel>, NetActions.NetCallback<String, List<ResumeModel>>> action, ApiException e) {
        DialogUtils.showToast(fragment.getActivity(), e.getErrorMessage());
        fragment.getDelegate().showEmpty();
    }

    @Override
    public void onActionSuccess(String key, NetActions.LoadNetAction<String, List<ResumeModel>, NetActions.NetCallback<String, List<ResumeModel>>> action, List<ResumeModel> data) {
        // The data list must be non-null here; the empty and non-empty paths set different
        // delegate states.
        if (data.isEmpty()) {
            fragment.getDelegate().showLoading();
            fragment.getDelegate().clearData();
            fragment.restoreActivityTabs();
        } else {
            fragment.getDelegate().setItems(data);
            fragment.getDelegate().showEmpty();
        }
    }
}
