/*
 * Use case that sends an ExpItem to api.addResumeExp and returns that call's Observable without
 * transforming it. The executor and post-execution thread are forwarded to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class AddReusmeExpInteractor extends ApiRequestUseCase<LogicRepo, ExpItem> {

    /**
     * Protected constructor, usable only from this package or a subclass.
     */
    protected AddReusmeExpInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, ExpItem data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ExpItem data) {
        return api.addResumeExp(data);
    }
}
