/*
 * Builds the job-type lookup as an ApiRequestUseCase keyed by a String type name, handing the
 * api's getJobTypes Observable back unchanged; the constructor forwards executor, scheduler
 * provider, repository and name to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

public class QueryPositionInteractor extends ApiRequestUseCase<ResumeRepository, String> {

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected QueryPositionInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String typeName) {
        return api.getJobTypes(typeName);
    }
}
