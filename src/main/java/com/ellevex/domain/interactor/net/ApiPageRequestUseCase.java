/*
 * Base for use cases that call an API with a request object and a paging Counter. The constructor
 * hands the two schedulers to UseCase and keeps the API, the request object and the counter in
 * final fields. The no-argument build hook forwards those stored values to the abstract
 * two-argument hook that subclasses implement, so every call on one instance passes the same
 * objects.
 */
package com.ellevex.domain.interactor.net;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.usecase.Counter;
import com.ellevex.domain.interactor.usecase.UseCase;

import rx.Observable;

public abstract class ApiPageRequestUseCase<API, FACTOR> extends UseCase {

    protected final API api;
    protected final FACTOR data;
    protected final Counter pageSizeValuePair;

    protected ApiPageRequestUseCase(ThreadExecutor threadExecutor,
                                    SchedulerProvider postExecutionThread, API api, FACTOR data,
                                    Counter pageSizeValuePair) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
        this.data = data;
        this.pageSizeValuePair = pageSizeValuePair;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return buildUseCaseObservable(this.data, pageSizeValuePair);
    }

    protected abstract Observable buildUseCaseObservable(FACTOR factor, Counter pageSizeValuePair);
}
