/*
 * Fetches the system messages through the paging use-case base class. buildUseCaseObservable
 * ignores both the request and the page counter and always calls getSystemMessages on the
 * inherited api field.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.UserRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiPageRequestUseCase;
import com.ellevex.domain.interactor.usecase.Counter;
import com.ellevex.domain.requester.SystemMessageRequest;

import rx.Observable;

public class GetSystemMessageInteractor extends ApiPageRequestUseCase<UserRepository, SystemMessageRequest> {
    /**
     * Protected, so instances are made by a subclass or by code in this package; every argument
     * goes unchanged to the paging base.
     */
    protected GetSystemMessageInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, UserRepository authRepo, SystemMessageRequest data, Counter pageSizeValuePair) {
        super(threadExecutor, postExecutionThread, authRepo, data, pageSizeValuePair);
    }

    /**
     * The notices come as one page, so the counter is not read.
     */
    @Override
    protected Observable buildUseCaseObservable(SystemMessageRequest request, Counter pageSizeValuePair) {
        return api.getSystemMessages();
    }
}
