/*
 * Fetches the latest activity with api.getLatestActivity; as an ApiSingleUseCase it takes no
 * request data, only the thread executor, post-execution scheduler and ResumeRepository, all
 * handed straight to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiSingleUseCase;

import rx.Observable;

public class AppActivityInteractor extends ApiSingleUseCase<ResumeRepository> {
    protected AppActivityInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return api.getLatestActivity();
    }
}
