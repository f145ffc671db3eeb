/*
 * Paged use case that asks api.getRemarkList for remarks. It sends the RemarkRequest along with
 * the page and page size and returns that Observable as is.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.basic.PageSizeValuePair;
import com.ellevex.app.domain.interactor.net.ApiPageRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;
import com.ellevex.app.domain.requester.RemarkRequest;

import rx.Observable;

public class GetRemarkListInteractor extends ApiPageRequestUseCase<LogicRepo, RemarkRequest> {


    protected GetRemarkListInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, RemarkRequest data, PageSizeValuePair pageSizeValuePair) {
        super(threadExecutor, postExecutionThread, logicRepo, data, pageSizeValuePair);
    }

    @Override
    protected Observable buildUseCaseObservable(RemarkRequest data, PageSizeValuePair pageSizeValuePair) {
        // Page and page size are passed as separate arguments taken from the pair, not written
        // into the RemarkRequest. The request object is left unmodified, unlike the resume list
        // request.
        return api.getRemarkList(data, pageSizeValuePair.getPage(), pageSizeValuePair.getPageSize());
    }
}
