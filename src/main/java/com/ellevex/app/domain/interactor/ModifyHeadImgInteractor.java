/*
 * Use case that changes a user's avatar through AuthRepo. It unpacks the requester's path and
 * userId into api.modifyUserHeadImg and returns that Observable.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.AuthRepo;
import com.ellevex.app.domain.requester.ModifyAvatarRequester;

import rx.Observable;

public class ModifyHeadImgInteractor extends ApiRequestUseCase<AuthRepo, ModifyAvatarRequester> {


    protected ModifyHeadImgInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AuthRepo authRepo, ModifyAvatarRequester data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ModifyAvatarRequester data) {
        // Only path and userId are read from the requester, and path is passed before userId.
        return api.modifyUserHeadImg(data.path, data.userId);
    }
}
