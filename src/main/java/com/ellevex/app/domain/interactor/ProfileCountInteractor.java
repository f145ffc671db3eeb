/*
 * Parameterless use case that calls api.getProfileCount and returns its Observable. Because it
 * extends ApiSingleUseCase, it takes no request data.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiSingleUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class ProfileCountInteractor extends ApiSingleUseCase<LogicRepo> {


    /**
     * Protected constructor, usable only from this package or a subclass.
     */
    protected ProfileCountInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return api.getProfileCount();
    }
}
