package com.ellevex.app.domain.interactor.net;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.basic.PageSizeValuePair;
import com.ellevex.app.domain.interactor.basic.UseCase;

import rx.Observable;

/**
 * Cast a web request to observable and seperate out the pagesize and page params
 *
 * @param <API>    network current interface
 * @param <FACTOR> params transmitted to target api
 */
public abstract class ApiPageRequestUseCase<API, FACTOR> extends UseCase {
    protected final API api;
    protected final FACTOR data;
    /**
     * Held by reference, so setPage or setPageSize calls made between executions change the next
     * request built.
     */
    protected final PageSizeValuePair pageSizeValuePair;

    protected ApiPageRequestUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, API api, FACTOR data, PageSizeValuePair pageSizeValuePair) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
        this.data = data;
        this.pageSizeValuePair = pageSizeValuePair;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Data and paging are stored separately; subclasses receive both and decide how to combine
        // them.
        return buildUseCaseObservable(data, pageSizeValuePair);
    }

    protected abstract Observable buildUseCaseObservable(FACTOR data, PageSizeValuePair PageSize);
}
