/*
 * Submits an AppActivity record to the api through submitActivity, as an ApiRequestUseCase
 * parameterised by that activity; the constructor forwards executor, scheduler provider,
 * repository and activity to the base class, returning the Observable unchanged.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.model.AppActivity;

import rx.Observable;

public class TrackerInteractor extends ApiRequestUseCase<ResumeRepository, AppActivity> {

    protected TrackerInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, AppActivity data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(AppActivity data) {
        return api.submitActivity(data);
    }
}
