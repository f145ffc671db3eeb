/*
 * Deletes a resume identified by a String through the api's deleteResume call, wrapped as an
 * ApiRequestUseCase; the constructor forwards executor, scheduler provider, repository and that
 * String to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

public class RemoveResumeInteractor extends ApiRequestUseCase<ResumeRepository, String> {

    protected RemoveResumeInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String data) {
        return api.deleteResume(data);
    }
}
