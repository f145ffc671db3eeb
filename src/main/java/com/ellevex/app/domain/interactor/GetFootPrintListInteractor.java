/*
 * Use case that passes a single String to api.getFootPrintList and returns the resulting
 * Observable. The thread arguments go to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class GetFootPrintListInteractor extends ApiRequestUseCase<LogicRepo,String> {

    /**
     * Protected, so only this package or a subclass can construct it.
     */
    protected GetFootPrintListInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, String data ) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String data) {
        return api.getFootPrintList(data);
    }
}
