/*
 * Removes one experience: the ResumeExperience given at construction is stored by the
 * ApiRequestUseCase base, and each build passes the received experience to api.deleteExperience
 * and returns that Observable without inspecting it.
 */
package com.ellevex.domain.interactor;

import app.resume.model.ResumeExperience;
import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

/**
 * 删除经历
 */

public class DeleteExpInteractor extends ApiRequestUseCase<ResumeRepository, ResumeExperience> {
    protected DeleteExpInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeExperience data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeExperience data) {
        return api.deleteExperience(data);
    }
}
