/*
 * Passes a String to the api's getShareUrl call and returns that Observable unchanged, as an
 * ApiRequestUseCase; the constructor forwards executor, scheduler provider, repository and the
 * String to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

public class UpLoadFileInteractor extends ApiRequestUseCase<ResumeRepository, String> {

    protected UpLoadFileInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String data) {
        return api.getShareUrl(data);
    }
}
