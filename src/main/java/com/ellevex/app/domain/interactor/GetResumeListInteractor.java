/*
 * Paged use case that puts the page and page size into the ResumeRequest and then calls
 * api.getResumeList with that request.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.basic.PageSizeValuePair;
import com.ellevex.app.domain.interactor.net.ApiPageRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;
import com.ellevex.app.domain.requester.ResumeRequest;

import rx.Observable;

/**
 * 获取简历列表
 */
public class GetResumeListInteractor extends ApiPageRequestUseCase<LogicRepo, ResumeRequest> {


    protected GetResumeListInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, ResumeRequest resumeRequest, PageSizeValuePair pageSizeValuePair) {
        super(threadExecutor, postExecutionThread, logicRepo, resumeRequest, pageSizeValuePair);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeRequest data, PageSizeValuePair pageSizeValuePair) {

        // Mutates the caller's ResumeRequest, so it keeps the last page and pageSize used. Every
        // call overwrites both fields before getResumeList runs, which means any paging values set
        // earlier on the request are discarded.
        data.page = pageSizeValuePair.getPage();
        data.pageSize = pageSizeValuePair.getPageSize();
        return api.getResumeList(data);
    }
}
