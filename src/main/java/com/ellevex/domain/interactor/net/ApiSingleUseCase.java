/*
 * Base for use cases that need only an API object. It forwards the two schedulers to UseCase and
 * keeps the API in a final field for subclasses.
 */
package com.ellevex.domain.interactor.net;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.usecase.UseCase;

public abstract class ApiSingleUseCase<API> extends UseCase {

    protected final API api;

    protected ApiSingleUseCase(ThreadExecutor threadExecutor,
                               SchedulerProvider postExecutionThread, API api) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

}
