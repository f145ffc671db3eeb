/*
 * Posts feedback built from a FeedBackRequest: the request goes to the ApiRequestUseCase base with
 * the executor, scheduler and ResumeRepository.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.requester.FeedBackRequest;

import rx.Observable;

/**
 * 反馈意见
 */

public class FeedBackInteractor extends ApiRequestUseCase<ResumeRepository, FeedBackRequest> {

    protected FeedBackInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, FeedBackRequest data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(FeedBackRequest data) {
        // Only des, version, pictures and platform are unpacked and passed, in that order, to
        // api.updateResumeFields.
        return api.updateResumeFields(data.des, data.version, data.pictures, data.platform);
    }
}
