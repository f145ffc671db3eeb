/*
 * Handles the result of the promotional activity load that MainActivityV2 starts. On success it
 * shows the activity's image in a dialog and passes the user's answer, along with the loaded
 * activity, to AppActivityClickCallback.
 */
package com.ellevex.app.ui.main;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.AppActivity;

class AdLoadCallback extends NetActions.SimpleNetCallback<Void, AppActivity> {
    final MainActivityV2 activity;

    AdLoadCallback(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSuccess(Void aVoid, NetActions.NetActionBase<Void, AppActivity, ? extends NetActions.NetCallbackListener<Void, AppActivity>> callback, AppActivity appActivity) {
        super.onActionSuccess(aVoid, callback, appActivity);
        DialogUtils.showImageDialog(activity, appActivity.imageData).subscribe(new AppActivityClickCallback(this, appActivity));
    }
}
