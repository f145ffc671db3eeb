/*
 * Central singleton for app-wide session and update work. It reads and clears the login token,
 * user account, area lists and the edited resume draft, all through the caches from CacheFactory,
 * and converts entities to domain models with ModelMapper. checkUpdate chains a network request,
 * one or two confirmation dialogs and an APK download, and hands the downloaded file to the
 * caller's action. Logging out clears the token and ApplicationModule's shared repos and executor
 * before returning the user to the auth screen.
 */
package com.ellevex.app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.ellevex.app.data.api.token.CacheFactory;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.core.AreaData;
import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.cache.ResumeHistoryCache;
import com.ellevex.app.data.core.token.Token;
import com.ellevex.app.data.downloader.IoUtils;
import com.ellevex.app.data.entity.ResumeEntity;
import com.ellevex.app.data.entity.UserAccount;
import com.ellevex.app.data.main.MainDataHelper;
import com.ellevex.app.data.utils.ModelMapper;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.model.UpdateInfo;
import com.ellevex.app.domain.model.UserInfo;
import com.ellevex.app.domain.model.UserResume;
import com.ellevex.app.domain.requester.AppRequest;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.auth.AuthActivity;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.utils.NetWorkHelper;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AppManager {
    private static AppManager sAppManager;

    private AppManager() {
    }

    /**
     * Creates the instance lazily on first call; the method is synchronized, so concurrent first
     * calls still produce one instance.
     */
    public static synchronized AppManager getInstance() {
        if (sAppManager == null) {
            sAppManager = new AppManager();
        }
        return sAppManager;
    }

    /**
     * Order matters: the token is cleared and the shared repos and executor are dropped before
     * navigating, so the auth screen starts without a session, and all other activities are
     * finished after the jump so AuthActivity is left on the stack.
     */
    public void logOut(Activity activity) {
        CacheFactory.getInstance(activity).getAccessTokenCache().clearCache(null);
        ApplicationModule.clear();
        Navigator.jumpToAuth(activity);
        BaseActivity.clearActivitiesBeside(AuthActivity.class);

        // Ends the analytics user profile started at sign-in.
        MobclickAgent.onProfileSignOff();
    }

    public List<AreaData> getAreaData() {
        return CacheFactory.getInstance(ApplicationModule.getContext()).getAreaCacheCache().getAreaData();
    }

    /**
     * True only when both the first-level list and the nested second-level lists from the area
     * cache are non-empty; an empty cache reports false.
     */
    public boolean areaDataReady(){
        return !getFirst().isEmpty() && !getSecond().isEmpty();
    }

    public ArrayList<AreaData> getFirst(){
        return CacheFactory.getInstance(ApplicationModule.getContext()).getAreaCacheCache().getFirst();
    }
    public ArrayList<ArrayList<AreaData>> getSecond(){
       return CacheFactory.getInstance(ApplicationModule.getContext()).getAreaCacheCache().getSecond();
    }

    /**
     * Counts as logged in only when a token is cached and its accessToken is neither null nor
     * empty.
     */
    public boolean hasLoged(Activity activity) {
        Token token = (Token) CacheFactory.getInstance(activity).getAccessTokenCache().queryCache(null);
        return token != null && !TextUtils.isEmpty(token.accessToken);
    }

    /**
     * Looks up the account of the user name stored in SpUtils, using a UserAccount built from that
     * name as the cache key, then maps it to a UserInfo.
     */
    public UserInfo getUserInfo(Context activity) {
        Cache<UserAccount> userAccountCache = CacheFactory.getInstance(activity).getUserAccountCache();
        String userName = SpUtils.getCurrentUser(activity);
        UserAccount userAccount = userAccountCache.queryCache(new UserAccount(userName));
        return ModelMapper.transFerUser(userAccount);
    }

    /**
     * Converts the domain resume to an entity and stores it as the current edit draft in the
     * resume history cache.
     */
    public void saveEditResume(Context context, UserResume userResume) {
        ResumeHistoryCache resumeCache = (ResumeHistoryCache) CacheFactory.getInstance(context).getResumeEntityCache();
        resumeCache.saveEditResume(ModelMapper.transFerResume(userResume));
    }

    public void clearEditResume(Context context) {
        ResumeHistoryCache resumeCache = (ResumeHistoryCache) CacheFactory.getInstance(context).getResumeEntityCache();
        resumeCache.clearEditHistory();
    }

    public void clearResumeHistory(Context context) {
        CacheFactory.getInstance(context).getLabelsCache().clearCache(null);
    }

    /**
     * Returns null when no draft is stored; otherwise maps entity to ResumeModel, then ResumeModel
     * to UserResume, the reverse of saveEditResume.
     */
    public UserResume getEditResume(Context context) {
        ResumeHistoryCache resumeCache = (ResumeHistoryCache) CacheFactory.getInstance(context).getResumeEntityCache();
        ResumeEntity resumeEntity = resumeCache.queryEditHistory();
        if (resumeEntity == null) return null;
        ResumeModel resumeModel = ModelMapper.transFerResume(resumeEntity);
        return ModelMapper.transFerResume(resumeModel);
    }

    /**
     * Builds the request checkUpdate sends, with fixed channel, type and name values and the
     * installed version code.
     */
    public AppRequest getAppRequest() {
        AppRequest appRequest = new AppRequest();
        appRequest.channel = "1002";
        appRequest.type = "android";
        appRequest.name = "jlb";
        appRequest.versionCode = ViewUtils.getVersionCode(ApplicationModule.getContext());
        return appRequest;
    }

    public boolean isGuestMode(Context context) {
        return getUserInfo(context).isGuest;
    }

    /**
     * Shows a toast and returns at once when there is no network, so no request is made and the
     * subscriber is never called.
     */
    public void checkUpdate(final Activity activity, final Action1<File> subscribe) {
        if (!NetWorkHelper.isNetworkAvailable(activity)) {
            StyleHelper.showToast(activity, "当前网络不可用");
            return;
        }

        MainDataHelper.createUpdateProxy().request(getAppRequest(), Action.fromDefault(Action.NetActionType.REFRESH, new Action.CommonNetCallBack<AppRequest, UpdateInfo>() {
            @Override
            public void onSuccess(AppRequest JOB, Action.NetExecutorParameter<AppRequest, UpdateInfo, ? extends Action.NetCallBackInterface<AppRequest, UpdateInfo>> act, final UpdateInfo updateInfo) {
                super.onSuccess(JOB, act, updateInfo);
                // Only a newer build triggers the dialog: with installed version 12, a server
                // versionCode of 12 returns here, while 13 goes on to prompt.
                if (updateInfo == null || updateInfo.versionCode <= ViewUtils.getVersionCode(activity)) {
                    return;
                }
                // The update dialog emits the user's choice; on a confirmed choice over a non-wifi
                // connection, the second dialog's answer replaces it.
                StyleHelper.showUpdateDialog(activity, updateInfo.updateContent, updateInfo.forceUpdate).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean aBoolean) {
                        // Ask for confirmation again before downloading over a non-wifi connection
                        if (aBoolean && !NetWorkHelper.isWifiConnected(activity)) {
                            return StyleHelper.show5RrdiusDialog(activity, "", "");
                        }
                        return Observable.just(aBoolean);
                    }
                }).flatMap(new Func1<Boolean, Observable<File>>() {
                    @Override
                    public Observable<File> call(Boolean aBoolean) {
                        Observable<File> download;
                        if (aBoolean) {
                            StyleHelper.showProgress(activity, 0, 0);
                            // The file is named from the server version, so versionCode 13
                            // downloads to "13.apk".
                            download = DownLoadHelper.getInstance().download(updateInfo.downLoadUrl, updateInfo.versionCode + ".apk", new IoUtils.CopyListener() {
                                @Override
                                public boolean onBytesCopied(int current, int total) {
                                    // Progress is shown in megabytes: current 1048576 of total
                                    // 5242880 bytes shows 1.0 of 5.0; the dialog is hidden once
                                    // current reaches total.
                                    if (current == total) {
                                        StyleHelper.hideProgress(activity);
                                    } else {
                                        StyleHelper.showProgress(activity, total / 1024f / 1024f, current / 1024f / 1024f);
                                    }
                                    return true;
                                }
                            });
                        } else {
                            // When the user declines, the caller's action still runs, receiving
                            // null instead of a file.
                            download = Observable.just(null);
                        }
                        return download;
                    }
                }).subscribe(subscribe, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        StyleHelper.hideProgress(activity);
                    }
                });
            }

            @Override
            public void onFailed(AppRequest JOB, Action.NetExecutorParameter<AppRequest, UpdateInfo, ? extends Action.NetCallBackInterface<AppRequest, UpdateInfo>> act, ApiException exception) {
                super.onFailed(JOB, act, exception);
            }
        }));
    }
}
