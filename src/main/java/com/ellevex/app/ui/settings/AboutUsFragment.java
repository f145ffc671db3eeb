/*
 * Presents the About Us screen through AboutUsDelegate and answers its row taps. On each real
 * resume it sets the title and asks the update proxy for the latest UpdateInfo. It then compares
 * version codes and writes either a new-version or an up-to-date message into the delegate.
 * Tapping the update row hands off to AppManager.checkUpdate, and a returned file is opened with
 * the package installer. The terms row passes a web page to Navigator.
 */
package com.ellevex.app.ui.settings;

import android.content.Intent;
import android.net.Uri;

import com.ellevex.app.core.AppManager;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.main.MainDataHelper;
import com.ellevex.app.domain.model.UpdateInfo;
import com.ellevex.app.domain.requester.AppRequest;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.utils.ViewUtils;

import java.io.File;

import rx.functions.Action1;

public class AboutUsFragment extends BaseFragmentPresenter<AboutUsDelegate, AboutUsDelegate.ViewCallback> {
    private ViewCallbackIml mViewCallbackIml;

    /**
     * Built lazily and kept, so every call returns the same callback object.
     */
    @Override
    public AboutUsDelegate.ViewCallback createViewCallback() {
        if (mViewCallbackIml == null)
            mViewCallbackIml = new ViewCallbackIml();
        return mViewCallbackIml;
    }

    @Override
    protected Class<? extends AboutUsDelegate> getViewDelegateClass() {
        return AboutUsDelegate.class;
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        setCenterTitle("关于我们");



        // Runs on every resume, so the status text is refreshed each time the screen comes back.
        MainDataHelper.createUpdateProxy().request(AppManager.getInstance().getAppRequest(),
                Action.fromDefault(Action.NetActionType.REFRESH,new Action.CommonNetCallBack<AppRequest,UpdateInfo>(){
                    @Override
                    public void onSuccess(AppRequest request, Action.NetExecutorParameter<AppRequest, UpdateInfo, ? extends Action.NetCallBackInterface<AppRequest, UpdateInfo>> act, UpdateInfo responseInfo) {
                        super.onSuccess(request, act, responseInfo);
                        // A null response, or a code equal to or lower than the installed one,
                        // gives the up-to-date text. For example, server code 12 against installed
                        // 10 shows the new-version text, while 10 against 10 does not.
                        if (responseInfo != null && responseInfo.versionCode > ViewUtils.getVersionCode(getActivity())){
                            getViewDelegate().setUpdateInfo("有新版本可以更新");
                        }else{
                            getViewDelegate().setUpdateInfo("当前已是最新版本");
                        }
                    }
                }));

    }

    private class ViewCallbackIml implements AboutUsDelegate.ViewCallback {

        @Override
        public void serviceRulse() {
            Navigator.jumpToWeb(getActivity(), "http://www.app-host.example/license/", "服务条款");
        }

        @Override
        public void chechUpdate() {
            AppManager.getInstance().checkUpdate(getActivity(), new Action1<File>() {
                @Override
                public void call(File file) {
                    // A null file means there is nothing to install, so no intent is started.
                    if (file != null) {
                        Intent installAppIntent = new Intent(Intent.ACTION_VIEW);
                        installAppIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        // Asks the installer to start in a new task, with the file URI and the
                        // package-archive MIME type set above.
                        installAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(installAppIntent);
                    }
                }
            });
        }

        @Override
        public void onRetry() {

        }

        @Override
        public void onRefresh() {

        }
    }
}
