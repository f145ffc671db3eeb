/*
 * Uploads a file. The String bound at construction, named url here, is stored by ApiRequestUseCase
 * and handed unchanged to LogicRepo.upLoadFile when the observable is built.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class UpLoadFileInteractor extends ApiRequestUseCase<LogicRepo, String> {
    protected UpLoadFileInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String url) {
        // Returned directly; no path or url validation happens here.
        return api.upLoadFile(url);
    }
}
