/*
 * Use case that passes an ExpItem to api.removeResumeExp and returns the Observable that call
 * produces, untouched. Threading parameters go to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class DeleteExpInteractor extends ApiRequestUseCase<LogicRepo, ExpItem> {

    /**
     * Protected constructor, callable only within this package or by subclasses.
     */
    protected DeleteExpInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, ExpItem data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ExpItem data) {
        return api.removeResumeExp(data);
    }
}
