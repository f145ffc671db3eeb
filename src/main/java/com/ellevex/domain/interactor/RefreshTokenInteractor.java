/*
 * Clears the resume cache through the api as a parameterless ApiSingleUseCase; the constructor
 * passes only the executor, scheduler provider and repository to the base class, and each build
 * calls clearResumeCache again.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiSingleUseCase;

import rx.Observable;

public class RefreshTokenInteractor extends ApiSingleUseCase<ResumeRepository> {

    protected RefreshTokenInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return api.clearResumeCache();
    }
}
