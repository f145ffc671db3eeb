/*
 * Deletes an email record by its String id through the api's deleteEmail call, as an
 * ApiRequestUseCase whose constructor forwards the executor, scheduler provider, repository and id
 * to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

public class RemoveFootPrintInteractor extends ApiRequestUseCase<ResumeRepository, String> {

    protected RemoveFootPrintInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String id) {
        return api.deleteEmail(id);
    }
}
