/*
 * Use case that submits a ResumeModel to api.collectResume and returns its Observable as is. The
 * thread arguments are handed to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class CollectResumeInteractor extends ApiRequestUseCase<LogicRepo, ResumeModel> {

    /**
     * Protected, so instances come only from this package or subclasses.
     */
    protected CollectResumeInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, ResumeModel data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeModel data) {
        return api.collectResume(data);
    }
}
