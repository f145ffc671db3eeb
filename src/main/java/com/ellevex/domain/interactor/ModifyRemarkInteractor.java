/*
 * Saves a ResumeEvent by passing it to api.saveEvent and returning that Observable. The protected
 * constructor forwards the executor, scheduler, ResumeRepository and event unchanged to the
 * ApiRequestUseCase base.
 */
package com.ellevex.domain.interactor;

import app.resume.model.ResumeEvent;
import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

/**
 * 修改备注
 */

public class ModifyRemarkInteractor extends ApiRequestUseCase<ResumeRepository, ResumeEvent> {

    protected ModifyRemarkInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeEvent data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeEvent data) {
        return api.saveEvent(data);
    }
}
