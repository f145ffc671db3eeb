/*
 * Searches resumes page by page: the ResumeRequest and a Counter go to the ApiPageRequestUseCase
 * base, and each build copies the Counter's page index and size into the request before calling
 * api.listResumes.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiPageRequestUseCase;
import com.ellevex.domain.interactor.usecase.Counter;
import com.ellevex.domain.requester.ResumeRequest;

import rx.Observable;

/**
 * 搜索简历
 */

public class GetResumeListInteractor extends ApiPageRequestUseCase<ResumeRepository, ResumeRequest> {
    protected GetResumeListInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeRequest data, Counter pageSizeValuePair) {
        super(threadExecutor, postExecutionThread, logicRepo, data, pageSizeValuePair);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeRequest request, Counter pageSizeValuePair) {
        // This writes into the request object itself, so after a build it carries the page and
        // size last requested.
        request.page = pageSizeValuePair.getPageIndex();
        request.pageSize = pageSizeValuePair.getPageSize();
        return api.listResumes(request);
    }
}
