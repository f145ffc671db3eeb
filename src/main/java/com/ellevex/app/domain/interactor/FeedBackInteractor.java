/*
 * Use case that unpacks a FeedBackRequest into api.feedBack's separate arguments and returns the
 * resulting Observable. The executor and post-execution thread are forwarded to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;
import com.ellevex.app.domain.requester.FeedBackRequest;

import rx.Observable;

public class FeedBackInteractor extends ApiRequestUseCase<LogicRepo, FeedBackRequest> {

    protected FeedBackInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, FeedBackRequest data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(FeedBackRequest data) {
        // Argument order is des, version, pictures, platform. A new FeedBackRequest field is not
        // sent unless it is added to this call.
        return api.feedBack(data.des, data.version, data.pictures,data.platform);
    }
}
