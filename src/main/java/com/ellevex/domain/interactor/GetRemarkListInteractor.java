/*
 * Loads one page of remarks: the RemarkRequest and a Counter go to the ApiPageRequestUseCase base.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiPageRequestUseCase;
import com.ellevex.domain.interactor.usecase.Counter;
import com.ellevex.domain.requester.RemarkRequest;

import rx.Observable;

public class GetRemarkListInteractor extends ApiPageRequestUseCase<ResumeRepository, RemarkRequest> {
    protected GetRemarkListInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, RemarkRequest data, Counter pageSizeValuePair) {
        super(threadExecutor, postExecutionThread, logicRepo, data, pageSizeValuePair);
    }

    @Override
    protected Observable buildUseCaseObservable(RemarkRequest request, Counter pageSizeValuePair) {
        // The request object is passed as is, with the Counter's page index and size read at build
        // time as separate arguments, so the request itself is not changed.
        return api.getRemarks(request, pageSizeValuePair.getPageIndex(),
                pageSizeValuePair.getPageSize());
    }
}
