/*
 * Handles the request for a resume's shareable URL by opening it in the app's web view, with
 * owner.candidateName passed along. Errors only show a toast. candidateName is filled in by
 * ResumeDetailCallback, so before the detail has loaded, the web view gets the fragment's starting
 * value.
 */
package com.ellevex.app.ui.resume;

import app.resume.error.ApiException;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;

class ResumeShareCallback implements NetActions.NetActionHandler<String, String, NetActions
        .LoadNetAction<String, String, NetActions
        .NetCallback<String, String>>> {

    final ResumeDetailFragment owner;

    ResumeShareCallback(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(String data, NetActions.LoadNetAction<String, String,
            NetActions.NetCallback<String, String>> loadNetAction, ApiException e) {
        DialogUtils.showToast(owner.getActivity(), e.getErrorMessage());
    }

    @Override
    public void onActionSuccess(String data, NetActions.LoadNetAction<String, String,
            NetActions.NetCallback<String, String>> loadNetAction, String url) {
        ActivityNavigator.openWebView(owner.getActivity(), url, owner.candidateName);
    }
}
