/*
 * Passes a String to api.searchResumes and returns that Observable; the constructor forwards the
 * executor, scheduler, ResumeRepository and that String unchanged to the ApiRequestUseCase base.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

/**
 * 足迹
 */

public class GetFootPrintListInteractor extends ApiRequestUseCase<ResumeRepository, String> {

    protected GetFootPrintListInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String data) {
        return api.searchResumes(data);
    }
}
