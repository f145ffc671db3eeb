/*
 * Fetches one resume's detail by passing the given String to api.getResume and returning that
 * Observable. All constructor arguments, including the String, are forwarded unchanged to the
 * ApiRequestUseCase base.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

/**
 * 获取简历详情
 */

public class GetResumeDetailInteractor extends ApiRequestUseCase<ResumeRepository, String> {
    protected GetResumeDetailInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String request) {
        return api.getResume(request);
    }
}
