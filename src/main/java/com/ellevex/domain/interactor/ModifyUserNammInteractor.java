/*
 * Saves a UserInfo through a UserRepository by passing it to api.saveUserInfo and returning that
 * Observable. The protected constructor forwards every argument unchanged to the ApiRequestUseCase
 * base.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.UserRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.model.UserInfo;

import rx.Observable;

/**
 * 修改姓名
 */

public class ModifyUserNammInteractor extends ApiRequestUseCase<UserRepository, UserInfo> {

    protected ModifyUserNammInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, UserRepository authRepo, UserInfo data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(UserInfo data) {
        return api.saveUserInfo(data);
    }
}
