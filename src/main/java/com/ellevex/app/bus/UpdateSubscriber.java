package com.ellevex.app.bus;

import android.app.Activity;

import app.resume.error.ApiException;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.requester.AppRequest;

import g.c.b_2;

import java.io.File;

class UpdateSubscriber extends NetActions.SimpleNetCallback<AppRequest, UpdateInfo> {
    final UserSession owner;
    final Activity activity;
    final b_2<File> subscriber;
    UpdateSubscriber(UserSession owner, Activity activity, b_2<File> subscriber){
        this.owner = owner;
        this.activity = activity;
        this.subscriber = subscriber;
    }

    @Override
    public void onSuccess(AppRequest request, NetActions.NetActionBase<AppRequest, UpdateInfo, ? extends NetActions.NetCallbackListener<AppRequest, UpdateInfo>> act, UpdateInfo updateInfo) {
        super.onSuccess(request, act, updateInfo);
        if(updateInfo != null){
            if(updateInfo.versionCode > DisplayUtils.getVersionCode(activity)){
                DialogUtils.showUpdateDialog(activity, updateInfo.updateContent, updateInfo.forceUpdate)
                        .b(new UpdateNetworkCheck(this))
                        .b(
                                new UpdateDownloader(this, updateInfo))
                        .b(subscriber);
            }
        }
    }


    @Override
    public void onError(AppRequest request, NetActions.NetActionBase<AppRequest, UpdateInfo, ? extends NetActions.NetCallbackListener<AppRequest, UpdateInfo>> act, ApiException e) {
        super.onError(request, act, e);
    }


}
