/*
 * Process-wide singleton that reads and writes session state held in CacheManager stores: the
 * login token, the current user account, area lists and a resume draft. It also builds the fixed
 * AppRequest used by the update check and starts that check, handing the result to
 * UpdateSubscriber. The area methods and createAppRequest use the context stored in
 * ApiRepositories, so that context must be set before they run; the other methods use the context
 * passed in.
 */
package com.ellevex.app.bus;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.auth.AuthActivity;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.NetworkUtils;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.core.repository.ResumeRepository;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.core.Repository;
import com.ellevex.data.entity.AreaData;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.usecase.UseCaseProvider;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.requester.AppRequest;

import rx.functions.Action1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话数据
 *
 */
public class UserSession {
    private static UserSession instance;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * The token is removed and the cached repositories and executor are released before the app
     * relaunches, so requests made after relaunch build fresh repositories. Every activity except
     * AuthActivity is then finished, and the analytics profile is signed off last.
     */
    public void logout(Activity activity) {
        // The token store is addressed with a null key, both here and in isLoggedIn.
        CacheManager.getInstance(activity).getTokenStore().delete(null);
        ApiRepositories.release();
        ActivityNavigator.launchApp((Context) activity);
        BaseActivity.finishAllExcept(AuthActivity.class);
        MobclickAgent.onProfileSignOff();
    }

    public List<AreaData> getAreaList(){
        return CacheManager.getInstance(ApiRepositories.getAppContext())
                .getCityStore().getAreas();
    }

    public boolean hasAreaData(){
        // Area data counts as present only when both the province list and the city groups are
        // non-empty.
        return !getProvinceList().isEmpty() && !getCityList().isEmpty();
    }

    public ArrayList<AreaData> getProvinceList(){
        return CacheManager.getInstance(ApiRepositories.getAppContext())
                .getCityStore().getCachedAreas();
    }

    public ArrayList<ArrayList<AreaData>> getCityList(){
        return CacheManager.getInstance(ApiRepositories.getAppContext())
                .getCityStore().getAreaGroups();
    }

    public boolean isLoggedIn(Activity activity){
        Token2 token = (Token2) CacheManager.getInstance(activity).getTokenStore().find(null);
        // A stored token with an empty access token counts as logged out, the same as no token at
        // all.
        return token != null && !TextUtils.isEmpty(token.accessToken);
    }

    public UserInfo getUserInfo(Context context){
        Repository<UserAccount> userAccountCache = CacheManager.getInstance(context).getUserAccountStore();
        String lastAccount = SettingsStore.getCurrentUser(context);
        // The account is looked up under the current user name from SettingsStore and then mapped
        // to a UserInfo.
        return ModelMapper.toUserInfo(userAccountCache.find(new UserAccount(lastAccount)));
    }

    public void saveResume(Context context, UserResume userResume){
        // The resume cache is cast to ResumeRepository because the draft operations exist only on
        // that type.
        ResumeRepository resumeEntityCache = (ResumeRepository) CacheManager.getInstance(context).getResumeCache();
        resumeEntityCache.saveDraft(ModelMapper.toResumeEntity(userResume));
    }

    public void clearResume(Context context){
        ResumeRepository resumeEntityCache = (ResumeRepository) CacheManager.getInstance(context).getResumeCache();
        resumeEntityCache.clearDraft();
    }

    public UserResume getResume(Context context){
        ResumeRepository resumeEntityCache = (ResumeRepository) CacheManager.getInstance(context).getResumeCache();
        ResumeEntity resumeEntity = resumeEntityCache.findDraft();
        // If no draft is saved, the result is null rather than an empty resume.
        if(resumeEntity == null) return null;
        ResumeModel resumeModel = ModelMapper.toResumeModel(resumeEntity);
        return ModelMapper.toUserResume(resumeModel);
    }


    /**
     * Every field is a constant except versionCode, which is read from the installed app through
     * the stored app context.
     */
    public AppRequest createAppRequest(){
        AppRequest request = new AppRequest();
        request.channel = "1001";
        request.type = "android";
        request.name = "jlb";
        request.channelNum = "1001";
        request.versionCode = DisplayUtils.getVersionCode(ApiRepositories.getAppContext());
        return request;
    }

    public boolean isGuest(Context context){
        return getUserInfo(context).isGuest;
    }

    public void checkUpdate(final Activity activity, final Action1<File> subscriber){
        // When offline, the user only sees a toast, and the subscriber is never called.
        if(!NetworkUtils.isNetworkAvailable(activity)){
            DialogUtils.showToast(activity, "当前网络不可用");
            return;
        }
        final AppRequest request = createAppRequest();
        // The request runs as a REFRESH action, and UpdateSubscriber receives its result and
        // drives the dialog and download chain.
        UseCaseProvider.updateUseCase().execute(request, NetActions.newAction(NetActions.ActionType.REFRESH, new UpdateSubscriber(this, activity, subscriber)));
    }



}
