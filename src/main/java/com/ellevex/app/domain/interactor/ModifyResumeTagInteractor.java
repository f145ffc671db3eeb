/*
 * Use case that sends a ResumeTagRequest to api.modifyResumeTag and returns the Observable that
 * call yields. The executor and post-execution thread are handed to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;
import com.ellevex.app.domain.requester.ResumeTagRequest;

import rx.Observable;

public class ModifyResumeTagInteractor extends ApiRequestUseCase<LogicRepo, ResumeTagRequest> {

    /**
     * Protected constructor, reachable only within this package or by subclasses.
     */
    protected ModifyResumeTagInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, ResumeTagRequest data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeTagRequest data) {
        return api.modifyResumeTag(data);
    }
}
