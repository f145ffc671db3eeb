/*
 * Base for interactors whose request needs no input. It stores only the repository as api and does
 * not override buildUseCaseObservable; its subclasses supply the no-argument version themselves.
 */
package com.ellevex.app.domain.interactor.net;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.basic.UseCase;

/**
 * Cast a web request to observable
 */
public abstract class ApiSingleUseCase<API> extends UseCase {
    protected final API api;


    protected ApiSingleUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, API api) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

}
