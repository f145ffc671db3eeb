/*
 * Sends an email described by an EmailModel through the inherited api member's sendEmail call,
 * returned as the Observable for the ApiRequestUseCase base. The constructor is protected, so only
 * this package or subclasses can create it.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.model.EmailModel;

import rx.Observable;

public class AddEmailnteracctor extends ApiRequestUseCase<ResumeRepository, EmailModel> {
    protected AddEmailnteracctor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, EmailModel data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(EmailModel data) {
        return api.sendEmail(data);
    }
}
