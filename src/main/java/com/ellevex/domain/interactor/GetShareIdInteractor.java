/*
 * Requests a signed share URL. Unlike most use cases here it works against a ConfigRepository.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ConfigRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.requester.ShareUrlRequest;

import rx.Observable;

/**
 * 分享
 */

public class GetShareIdInteractor extends ApiRequestUseCase<ConfigRepository, ShareUrlRequest> {

    protected GetShareIdInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ConfigRepository logicRepo, ShareUrlRequest data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ShareUrlRequest request) {
        // Only the request's id and isShow fields are sent, as two separate arguments.
        return api.getSignedUrl(request.id, request.isShow);
    }
}
