/*
 * Fetches update information. The class is bound to UpdateRepo rather than LogicRepo and forwards
 * its AppRequest to getUpdateInfo.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.UpdateRepo;
import com.ellevex.app.domain.requester.AppRequest;

import rx.Observable;

public class UpdateInteractor extends ApiRequestUseCase<UpdateRepo, AppRequest> {
    /**
     * The UpdateRepo argument becomes the api field of ApiRequestUseCase, so api offers
     * UpdateRepo's methods here.
     */
    protected UpdateInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UpdateRepo updateRepo, AppRequest data) {
        super(threadExecutor, postExecutionThread, updateRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(AppRequest sb) {
        return api.getUpdateInfo(sb);
    }
}
