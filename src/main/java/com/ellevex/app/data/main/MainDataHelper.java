/*
 * Static factories that each return a fresh use-case executor or paged-data proxy, pairing one
 * interactor class with a repository from ApplicationModule. UseCaseHelper builds each object, and
 * callers then run the returned object to reach the backend. Five factories bind to the LOGIC
 * repository, and the update check binds to the UPDATE repository.
 */
package com.ellevex.app.data.main;

import com.ellevex.app.core.ApplicationModule;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.domain.interactor.GetRemarkListInteractor;
import com.ellevex.app.domain.interactor.ProfileCountInteractor;
import com.ellevex.app.domain.interactor.QueryResumeNumInteractor;
import com.ellevex.app.domain.interactor.UpLoadFileInteractor;
import com.ellevex.app.domain.interactor.UpdateInteractor;
import com.ellevex.app.domain.interactor.UpdateResourceInteractor;
import com.ellevex.app.domain.model.ProfileCountModel;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.model.UpdateInfo;
import com.ellevex.app.domain.requester.AppRequest;
import com.ellevex.app.domain.requester.RemarkRequest;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.utils.UseCaseHelper;

import java.util.List;

public class MainDataHelper {

    public static CommonExecutor.SingleExecutor<Object> createUpdateResuorceProxy() {
        return UseCaseHelper.createSingleExecutor(UpdateResourceInteractor.class, ApplicationModule.getRepo(ApplicationModule.ApiType.LOGIC));
    }

    public static CommonExecutor.DefaultExecutor<ResumeRequest, Integer> createQueryResumeListProxy() {
        return UseCaseHelper.createDefaultExecutor(QueryResumeNumInteractor.class, ApplicationModule.getRepo(ApplicationModule.ApiType.LOGIC));
    }

    /**
     * Unlike the other factories, this one returns a PageDataProxy rather than an executor; its
     * requests are RemarkRequest and its results are lists of Remark.
     */
    public static PageDataProxy.BasicPageDataProxy<RemarkRequest, List<Remark>> createRemindListProxy() {
        return UseCaseHelper.createDefaultPageDataProxy(GetRemarkListInteractor.class, ApplicationModule.getRepo(ApplicationModule.ApiType.LOGIC));
    }

    /**
     * Request and result are both strings, run through UpLoadFileInteractor against the LOGIC
     * repository.
     */
    public static CommonExecutor.DefaultExecutor<String, String> createUpLoadProxy() {
        return UseCaseHelper.createDefaultExecutor(UpLoadFileInteractor.class, ApplicationModule.getRepo(ApplicationModule.ApiType.LOGIC));
    }

    public static CommonExecutor.DefaultExecutor<AppRequest, UpdateInfo> createUpdateProxy() {
        // This is the only factory that uses the UPDATE repository, so update checks go to a
        // different API than every other call here.
        return UseCaseHelper.createDefaultExecutor(UpdateInteractor.class, ApplicationModule.getRepo(ApplicationModule.ApiType.UPDATE));
    }

    public static CommonExecutor.SingleExecutor<ProfileCountModel> createProfileCountProxy() {
        return UseCaseHelper.createSingleExecutor(ProfileCountInteractor.class, ApplicationModule.getRepo(ApplicationModule.ApiType.LOGIC));
    }
}
