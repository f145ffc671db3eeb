/*
 * Passes an AppRequest to the api's checkUpdate call as an ApiRequestUseCase typed on
 * UpdateRepository rather than ResumeRepository; the constructor forwards executor, scheduler
 * provider, update repository and request to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;
import app.resume.repository.UpdateRepository;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.requester.AppRequest;

import rx.Observable;

public class UpdateInteractor extends ApiRequestUseCase<UpdateRepository, AppRequest> {

    protected UpdateInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, UpdateRepository updateRepo, AppRequest data) {
        super(threadExecutor, postExecutionThread, updateRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(AppRequest data) {
        return api.checkUpdate(data);
    }
}
