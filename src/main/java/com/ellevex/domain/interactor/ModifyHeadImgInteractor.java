/*
 * Uploads a new avatar through a UserRepository: the request goes to the ApiRequestUseCase base
 * with the executor and scheduler.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.UserRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.requester.ModifyAvatarRequester;

import rx.Observable;

/**
 * 修改头像
 */

public class ModifyHeadImgInteractor extends ApiRequestUseCase<UserRepository, ModifyAvatarRequester> {

    protected ModifyHeadImgInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, UserRepository authRepo, ModifyAvatarRequester data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ModifyAvatarRequester data) {
        // Only the request's path and userId are passed to api.uploadHeadImage, in that order.
        return api.uploadHeadImage(data.path, data.userId);
    }
}
