/*
 * Fetches the industry types with api.getIndustryTypes; as an ApiSingleUseCase it needs no request
 * data, only the executor, scheduler and ResumeRepository passed to the base.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiSingleUseCase;

import rx.Observable;

/**
 * 工作行业
 */

public class QueryIndustryInteractor extends ApiSingleUseCase<ResumeRepository> {
    protected QueryIndustryInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return api.getIndustryTypes();
    }
}
