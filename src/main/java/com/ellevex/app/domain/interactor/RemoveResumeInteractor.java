/*
 * Deletes a resume by id. The String bound at construction is stored by ApiRequestUseCase and
 * forwarded unchanged to LogicRepo.removeResume when the observable is built.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class RemoveResumeInteractor extends ApiRequestUseCase<LogicRepo, String> {
    /**
     * The constructor is protected, so only subclasses or code in this package can create an
     * instance.
     */
    protected RemoveResumeInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String id) {
        return api.removeResume(id);
    }
}
