/*
 * Use case that passes a String to api.getResumeDetail and returns its Observable without change.
 * Threading parameters are forwarded to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class GetResumeDetailInteractor extends ApiRequestUseCase<LogicRepo, String> {

    /**
     * Protected constructor, reachable only from this package or subclasses.
     */
    protected GetResumeDetailInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String data) {
        return api.getResumeDetail(data);
    }
}
