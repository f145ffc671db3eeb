/*
 * Static factory for use cases: each method pairs one interactor class with a repository from
 * ApiRepositories through a UseCaseProviders helper and returns the resulting callback or loader.
 * createDataProvider builds VoidLoadCallbacks with no request type, createFactorDataProvider
 * builds LoadCallbacks taking a request value, and createFactorActionProvider builds the paged
 * remark loader. Every method uses the LOGIC repository except updateUseCase, which uses UPDATE.
 */
package com.ellevex.data.usecase;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.utils.UseCaseProviders;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.interactor.AppActivityInteractor;
import com.ellevex.domain.interactor.GetRemarkListInteractor;
import com.ellevex.domain.interactor.ProfileCountInteractor;
import com.ellevex.domain.interactor.QueryResumeNumInteractor;
import com.ellevex.domain.interactor.TrackerInteractor;
import com.ellevex.domain.interactor.UpLoadFileInteractor;
import com.ellevex.domain.interactor.UpdateInteractor;
import com.ellevex.domain.interactor.UpdateResourceInteractor;
import com.ellevex.domain.model.AppActivity;
import com.ellevex.domain.model.ProfileCountModel;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.requester.AppRequest;
import com.ellevex.domain.requester.RemarkRequest;
import com.ellevex.domain.requester.ResumeRequest;

import java.util.List;

public class UseCaseProvider {


    /**
     * Returns a callback with no request type and an Object result, backed by
     * UpdateResourceInteractor.
     */
    public static RequestCallback.VoidLoadCallback<Object> updateResourceUseCase() {
        return UseCaseProviders.createDataProvider(UpdateResourceInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * Takes a ResumeRequest and yields an Integer through QueryResumeNumInteractor.
     */
    public static RequestCallback.LoadCallback<ResumeRequest, Integer> queryResumeNumUseCase() {
        return UseCaseProviders.createFactorDataProvider(QueryResumeNumInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * The only method returning a paged loader instead of a plain callback, taking RemarkRequest
     * pages and producing lists of Remark.
     */
    public static PagedLoader.PagedLoaderImpl<RemarkRequest, List<Remark>> remarkListUseCase() {
        return UseCaseProviders.createFactorActionProvider(GetRemarkListInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * 使用用例 UpLoadFileInteractor
     */
    public static RequestCallback.LoadCallback<String, String> uploadFileUseCase() {
        // Maps a String request to a String result.
        return UseCaseProviders.createFactorDataProvider(UpLoadFileInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * 使用用例 UpdateInteractor
     * @return UpdateInfo
     */
    public static RequestCallback.LoadCallback<AppRequest, UpdateInfo> updateUseCase() {
        // Uses the UPDATE repository instead of LOGIC and takes an AppRequest.
        return UseCaseProviders.createFactorDataProvider(UpdateInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.UPDATE));
    }

    /**
     * 使用用例 ProfileCountInteractor
     */
    public static RequestCallback.VoidLoadCallback<ProfileCountModel> profileCountUseCase() {
        // Callback with no request type that produces a ProfileCountModel.
        return UseCaseProviders.createDataProvider(ProfileCountInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * 使用用例 AppActivityInteractor
     */
    public static RequestCallback.VoidLoadCallback<AppActivity> appActivityUseCase() {
        // Callback with no request type that produces an AppActivity.
        return UseCaseProviders.createDataProvider(AppActivityInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * 使用用例 TrackerInteractor
     */
    public static RequestCallback.LoadCallback<AppActivity, Boolean> trackerUseCase() {
        // Takes an AppActivity as its request and yields a Boolean through TrackerInteractor.
        return UseCaseProviders.createFactorDataProvider(TrackerInteractor.class,
            ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }
}
