/*
 * Fetches the resume tag history from the api as a parameterless ApiSingleUseCase; the constructor
 * passes only executor, scheduler provider and repository, and the api result is returned without
 * transformation.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiSingleUseCase;

import rx.Observable;

public class ResumeTagHistoryInteractor extends ApiSingleUseCase<ResumeRepository> {

    protected ResumeTagHistoryInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }


    @Override
    protected Observable buildUseCaseObservable() {
        return api.getResumeTagHistory();
    }
}
