/*
 * Fetches the resume count. A ResumeRequest fixed at construction is stored by ApiRequestUseCase
 * and passed to LogicRepo.getResumeNum when the observable is built.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;
import com.ellevex.app.domain.requester.ResumeRequest;

import rx.Observable;

public class QueryResumeNumInteractor extends ApiRequestUseCase<LogicRepo, ResumeRequest> {
    /**
     * The request is bound once here, so querying with other criteria needs a new interactor
     * instance.
     */
    protected QueryResumeNumInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, ResumeRequest data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeRequest data) {
        return api.getResumeNum(data);
    }
}
