/*
 * Exposes the resume feature's use cases as static factory methods, each pairing an interactor
 * class with a repository and handing both to a UseCaseProviders factory. Each method gets its
 * repository from ApiRepositories.getRepository by API type: LOGIC for all of them except
 * getShareId, which uses SHARE. The factory chosen follows the callback shape returned.
 * createDataProvider builds a VoidLoadCallback that takes no input, and createFactorDataProvider
 * builds a LoadCallback that takes an input and yields a result. createFactorProvider builds a
 * VoidFactorLoadCallback that takes only an input, and createFactorActionProvider builds a
 * PagedLoaderImpl. The class keeps no state, so every call goes back to UseCaseProviders and
 * ApiRepositories.
 */
package com.ellevex.data.interactor;

import app.resume.model.ResumeEvent;
import app.resume.model.ResumeExperience;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.utils.UseCaseProviders;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.interactor.AddRemarkInteractor;
import com.ellevex.domain.interactor.AddReusmeExpInteractor;
import com.ellevex.domain.interactor.CollectResumeInteractor;
import com.ellevex.domain.interactor.DeleteExpInteractor;
import com.ellevex.domain.interactor.FeedBackInteractor;
import com.ellevex.domain.interactor.GetExpListInteractor;
import com.ellevex.domain.interactor.GetFootPrintListInteractor;
import com.ellevex.domain.interactor.GetResumeDetailInteractor;
import com.ellevex.domain.interactor.GetResumeFilterInteractor;
import com.ellevex.domain.interactor.GetResumeListInteractor;
import com.ellevex.domain.interactor.GetResumeTagInteractor;
import com.ellevex.domain.interactor.GetResumeUrlInteractor;
import com.ellevex.domain.interactor.GetShareIdInteractor;
import com.ellevex.domain.interactor.ModifyExpInteractor;
import com.ellevex.domain.interactor.ModifyRemarkInteractor;
import com.ellevex.domain.interactor.ModifyResumeTagInteractor;
import com.ellevex.domain.interactor.QueryIndustryInteractor;
import com.ellevex.domain.interactor.QueryPositionInteractor;
import com.ellevex.domain.interactor.RemoveRemarkInteractor;
import com.ellevex.domain.interactor.RemoveResumeInteractor;
import com.ellevex.domain.interactor.SaveOrModifyResumeInteractor;
import com.ellevex.domain.model.IndustryType;
import com.ellevex.domain.model.JobType;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.model.ResumeFilter;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.requester.FeedBackRequest;
import com.ellevex.domain.requester.ResumeRequest;
import com.ellevex.domain.requester.ResumeTagRequest;
import com.ellevex.domain.requester.ShareUrlRequest;

import java.util.List;

import static com.ellevex.app.bus.ApiRepositories.ApiType.LOGIC;
import static com.ellevex.app.bus.ApiRepositories.ApiType.SHARE;

public class ResumeInteractors {
    /**
     * Returns a provider that takes no input and yields the resume tag list; getResumeFilters and
     * queryIndustry use the same no-input shape.
     */
    public static RequestCallback.VoidLoadCallback<List<ResumeTag>> getResumeTags() {
        return UseCaseProviders.createDataProvider(GetResumeTagInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    /**
     * Takes a UserResume and yields a plain Object result, so callers get no typed payload from
     * the save or modify interactor, only its completion.
     */
    public static RequestCallback.LoadCallback<UserResume, Object> saveResume() {
        return UseCaseProviders.createFactorDataProvider(SaveOrModifyResumeInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.VoidLoadCallback<List<ResumeFilter>> getResumeFilters() {
        return UseCaseProviders.createDataProvider(GetResumeFilterInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    /**
     * Paged loading: the ResumeRequest is the input handed to the interactor, and each load yields
     * a list of ResumeModel; getExpList follows the same pattern with a ResumeExperience as input.
     */
    public static PagedLoader.PagedLoaderImpl<ResumeRequest, List<ResumeModel>> getResumeList() {
        return UseCaseProviders.createFactorActionProvider(GetResumeListInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    /**
     * The factory receives only the interactor class and repository, so the String input and
     * ResumeModel output declared here must match what GetResumeDetailInteractor works with.
     */
    public static RequestCallback.LoadCallback<String, ResumeModel> getResumeDetail() {
        return UseCaseProviders.createFactorDataProvider(GetResumeDetailInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    /**
     * Input and output are both ResumeModel, unlike getResumeDetail, which starts from a String.
     */
    public static RequestCallback.LoadCallback<ResumeModel, ResumeModel> collectResume() {
        return UseCaseProviders.createFactorDataProvider(CollectResumeInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.LoadCallback<String, List<ResumeModel>> getFootPrintList() {
        return UseCaseProviders.createFactorDataProvider(GetFootPrintListInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.LoadCallback<Remark, Remark> addRemark() {
        return UseCaseProviders.createFactorDataProvider(AddRemarkInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.LoadCallback<String, String> getResumeUrl() {
        return UseCaseProviders.createFactorDataProvider(GetResumeUrlInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    /**
     * createFactorProvider returns a VoidFactorLoadCallback typed only by its input, so this
     * method, modifyExp, modifyRemark, addExp, deleteExp and feedBack carry no result type.
     */
    public static RequestCallback.VoidFactorLoadCallback<ResumeTagRequest> modifyResumeTag() {
        return UseCaseProviders.createFactorProvider(ModifyResumeTagInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.VoidFactorLoadCallback<ResumeExperience> modifyExp() {
        return UseCaseProviders.createFactorProvider(ModifyExpInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.LoadCallback<String, Object> removeResume() {
        return UseCaseProviders.createFactorDataProvider(RemoveResumeInteractor.class, ApiRepositories.getRepository(LOGIC));
    }


    /**
     * modifyRemark and removeRemark both take a ResumeEvent, but only removeRemark uses the
     * factor-data factory, which gives it an Object result.
     */
    public static RequestCallback.VoidFactorLoadCallback<ResumeEvent> modifyRemark() {
        return UseCaseProviders.createFactorProvider(ModifyRemarkInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.LoadCallback<ResumeEvent, Object> removeRemark() {
        return UseCaseProviders.createFactorDataProvider(RemoveRemarkInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    /**
     * This is the only factory here built on the SHARE repository; every other method uses LOGIC,
     * so switching the ApiType changes which API backs the share id request.
     */
    public static RequestCallback.LoadCallback<ShareUrlRequest, String> getShareId() {
        return UseCaseProviders.createFactorDataProvider(GetShareIdInteractor.class, ApiRepositories.getRepository(SHARE));
    }

    public static PagedLoader.PagedLoaderImpl<ResumeExperience, List<ResumeExperience>> getExpList() {
        return UseCaseProviders.createFactorActionProvider(GetExpListInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.VoidFactorLoadCallback<ResumeExperience> addExp() {
        return UseCaseProviders.createFactorProvider(AddReusmeExpInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.VoidFactorLoadCallback<ResumeExperience> deleteExp() {
        return UseCaseProviders.createFactorProvider(DeleteExpInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    public static RequestCallback.VoidFactorLoadCallback<FeedBackRequest> feedBack() {
        return UseCaseProviders.createFactorProvider(FeedBackInteractor.class, ApiRepositories.getRepository(LOGIC));
    }

    /**
     * Takes a String and yields a JobType list; queryIndustry below takes no input and yields
     * IndustryType entries.
     */
    public static RequestCallback.LoadCallback<String, List<JobType>> queryPosition(){
        return UseCaseProviders.createFactorDataProvider(QueryPositionInteractor.class, ApiRepositories.getRepository(LOGIC));
    }
    public static RequestCallback.VoidLoadCallback<List<IndustryType>> queryIndustry(){
        return UseCaseProviders.createDataProvider(QueryIndustryInteractor.class, ApiRepositories.getRepository(LOGIC));
    }
}
