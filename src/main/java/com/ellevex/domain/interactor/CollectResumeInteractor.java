/*
 * Saves a ResumeModel by passing it to api.saveResume and returning that Observable. The
 * constructor is protected and forwards the executor, scheduler, ResumeRepository and model
 * unchanged to the ApiRequestUseCase base.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.model.ResumeModel;

import rx.Observable;

/**
 * 收藏简历
 */

public class CollectResumeInteractor extends ApiRequestUseCase<ResumeRepository, ResumeModel> {

    protected CollectResumeInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeModel data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeModel data) {
        return api.saveResume(data);
    }
}
