/*
 * Use case for uploading a file through the auth repository. It passes the threading setup,
 * repository and UpLoadFileInfo to ApiRequestUseCase. When the use case runs, it returns the
 * repository's upload Observable.
 */
package com.ellevex.app.data.auth;

import com.ellevex.app.data.entity.UpLoadFileInfo;
import com.ellevex.app.data.repo.AuthRepoImpl;
import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

public class UpLoadFileInteractor extends ApiRequestUseCase<AuthRepoImpl ,UpLoadFileInfo>{

    protected UpLoadFileInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AuthRepoImpl authRepo, UpLoadFileInfo data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(UpLoadFileInfo  data) {
        return api.uploadFile(data);
    }

}
