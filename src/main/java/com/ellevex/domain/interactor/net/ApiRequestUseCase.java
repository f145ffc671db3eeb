/*
 * Has the same shape as the paged variant but without the counter. The schedulers go to UseCase,
 * and the API and request object are held in final fields. The no-argument build hook passes the
 * stored request object to the abstract one-argument hook that subclasses implement.
 */
package com.ellevex.domain.interactor.net;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.usecase.UseCase;

import rx.Observable;

public abstract class ApiRequestUseCase<API, FACTOR> extends UseCase {

    protected final API api;
    protected final FACTOR data;

    protected ApiRequestUseCase(ThreadExecutor threadExecutor,
                                SchedulerProvider postExecutionThread, API api, FACTOR data) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
        this.data = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return buildUseCaseObservable(this.data);
    }

    protected abstract Observable buildUseCaseObservable(FACTOR data);
}
