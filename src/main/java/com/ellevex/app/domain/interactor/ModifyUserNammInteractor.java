/*
 * Use case that passes a UserInfo to api.modifyUserName on AuthRepo and returns the resulting
 * Observable unchanged. Thread arguments go to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.model.UserInfo;
import com.ellevex.app.domain.repo.AuthRepo;

import rx.Observable;

public class ModifyUserNammInteractor extends ApiRequestUseCase<AuthRepo, UserInfo> {

    /**
     * Protected, so instances come only from this package or subclasses.
     */
    protected ModifyUserNammInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AuthRepo authRepo, UserInfo data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(UserInfo data) {
        return api.modifyUserName(data);
    }
}
