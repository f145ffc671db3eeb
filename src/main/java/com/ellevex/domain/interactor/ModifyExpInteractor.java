/*
 * Saves an edited experience by passing the ResumeExperience to api.saveExperience and returning
 * that Observable. The executor, scheduler, ResumeRepository and experience are forwarded
 * unchanged to the ApiRequestUseCase base by the protected constructor.
 */
package com.ellevex.domain.interactor;

import app.resume.model.ResumeExperience;
import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

/**
 * 修改经历
 */

public class ModifyExpInteractor extends ApiRequestUseCase<ResumeRepository, ResumeExperience> {

    protected ModifyExpInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeExperience data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeExperience data) {
        return api.saveExperience(data);
    }
}
