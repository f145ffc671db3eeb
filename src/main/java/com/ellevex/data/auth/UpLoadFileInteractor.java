/*
 * Wraps a file upload as a use case: the base ApiRequestUseCase receives the threading objects and
 * the AuthRepository, and building the observable just forwards the upload info to the
 * repository's upload call.
 */
package com.ellevex.data.auth;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.data.entity.UpLoadFileInfo;
import com.ellevex.data.repository.AuthRepository;
import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import rx.Observable;

public class UpLoadFileInteractor extends ApiRequestUseCase<AuthRepository, UpLoadFileInfo> {

    protected UpLoadFileInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread,
                                   AuthRepository authRepo, UpLoadFileInfo data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    /**
     * Returns a raw Observable, so the type it emits is not checked here.
     */
    @Override
    protected Observable buildUseCaseObservable(UpLoadFileInfo data) {
        return api.uploadFileUrl(data);
    }
}
