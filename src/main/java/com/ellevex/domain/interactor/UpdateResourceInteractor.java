/*
 * Runs the api's clearLocalCache call as a parameterless ApiSingleUseCase on a ResumeRepository;
 * the constructor passes executor, scheduler provider and repository to the base class, and the
 * Observable is returned unchanged.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiSingleUseCase;

import rx.Observable;

public class UpdateResourceInteractor extends ApiSingleUseCase<ResumeRepository> {

    protected UpdateResourceInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository updateRepo) {
        super(threadExecutor, postExecutionThread, updateRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return api.clearLocalCache();
    }
}
