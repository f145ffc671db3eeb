/*
 * Wraps a Remark in a use case: the constructor hands the executor, scheduler, ResumeRepository
 * and Remark to the ApiRequestUseCase base, and each build passes the given Remark to
 * api.getRemark and returns that Observable.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.model.Remark;

import rx.Observable;

public class AddRemarkInteractor extends ApiRequestUseCase<ResumeRepository, Remark> {
    protected AddRemarkInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, Remark data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(Remark data) {
        return api.getRemark(data);
    }
}
