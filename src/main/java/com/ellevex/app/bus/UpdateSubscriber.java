/*
 * Callback for the update-check request. On success, if the server's versionCode is higher than
 * the installed one, it chains three steps: the update dialog, the Wi-Fi check, and the download.
 * The downloaded File, or null when the user declines, goes to the caller's Action1. An error
 * anywhere in that chain closes the loading dialog. Request errors are only passed to the base
 * callback.
 */
package com.ellevex.app.bus;

import android.app.Activity;

import app.resume.error.ApiException;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.requester.AppRequest;

import rx.functions.Action1;

import java.io.File;

class UpdateSubscriber extends NetActions.SimpleNetCallback<AppRequest, UpdateInfo> {
    final UserSession owner;
    final Activity activity;
    final Action1<File> subscriber;
    UpdateSubscriber(UserSession owner, Activity activity, Action1<File> subscriber){
        this.owner = owner;
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public void onActionSuccess(AppRequest request, NetActions.NetActionBase<AppRequest, UpdateInfo, ? extends NetActions.NetCallbackListener<AppRequest, UpdateInfo>> act, UpdateInfo updateInfo) {
        // The base success handling runs before any dialog is shown.
        super.onActionSuccess(request, act, updateInfo);
        // With null info or a server version that is equal or lower (for example 12 against an
        // installed 12), nothing is shown and the caller's Action1 is never invoked.
        if(updateInfo != null){
            if(updateInfo.versionCode > DisplayUtils.getVersionCode(activity)){
                DialogUtils.showUpdateDialog(activity, updateInfo.updateContent, updateInfo.forceUpdate)
                        .flatMap(new UpdateNetworkCheck(this))
                        .flatMap(
                                new UpdateDownloader(this, updateInfo))
                        .subscribe(subscriber, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The update download did not complete: its progress dialog closes.
                                DialogUtils.dismissLoading(activity);
                            }
                        });
            }
        }
    }


    @Override
    public void onActionError(AppRequest request, NetActions.NetActionBase<AppRequest, UpdateInfo, ? extends NetActions.NetCallbackListener<AppRequest, UpdateInfo>> act, ApiException e) {
        super.onActionError(request, act, e);
    }


}
