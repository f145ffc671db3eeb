/*
 * Base for interactors that send one value to a repository. The repository is stored as api and
 * the value as data, both final and fixed at construction.
 */
package com.ellevex.app.domain.interactor.net;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.basic.UseCase;

import rx.Observable;

/**
 * Cast a web request to observable
 */
public abstract class ApiRequestUseCase<API, FACTOR> extends UseCase {
    protected final API api;
    protected final FACTOR data;

    protected ApiRequestUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, API api, FACTOR data) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
        this.data = data;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Bridges UseCase's no-argument hook to the typed one, so subclasses receive data without
        // reading the field.
        return buildUseCaseObservable(data);
    }

    protected abstract Observable buildUseCaseObservable(FACTOR data);
}
