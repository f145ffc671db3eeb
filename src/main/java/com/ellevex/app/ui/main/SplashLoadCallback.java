/*
 * Handles the upload SplashActivity starts for an opened file, and finishes the splash in both
 * outcomes. An error shows the server's message. Success opens the resume whose id the upload
 * returned.
 */
package com.ellevex.app.ui.main;

import app.resume.error.ApiException;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;

class SplashLoadCallback implements NetActions.NetActionHandler<String, String, NetActions.LoadNetAction<String, String, NetActions.NetCallback<String, String>>> {
    final SplashActivity activity;

    SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionError(String s, NetActions.LoadNetAction<String, String, NetActions.NetCallback<String, String>> callback, ApiException apiException) {
        DialogUtils.showToast(activity, apiException.getErrorMessage());
        // Finishing here ends the screen without routing to the main or launch screens.
        activity.finish();
    }

    @Override
    public void onActionSuccess(String s, NetActions.LoadNetAction<String, String, NetActions.NetCallback<String, String>> callback, String resumeId) {
        ActivityNavigator.openResumeById(activity, resumeId);
        activity.finish();

    }
}
