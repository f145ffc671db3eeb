/*
 * Deletes a tag through the api, taking a whole ResumeEvent as the request value but sending only
 * its id; the constructor forwards executor, scheduler provider, repository and event.
 */
package com.ellevex.domain.interactor;

import app.resume.model.ResumeEvent;
import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

public class RemoveRemarkInteractor extends ApiRequestUseCase<ResumeRepository, ResumeEvent> {

    protected RemoveRemarkInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeEvent data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeEvent data) {
        // A null event throws NullPointerException here, while the Observable is being built.
        return api.deleteTag(data.getId());
    }
}
