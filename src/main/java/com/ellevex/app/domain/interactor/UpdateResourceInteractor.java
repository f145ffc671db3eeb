/*
 * Checks for updated files through LogicRepo.checkUpdateFile. It takes no request data, so it
 * extends ApiSingleUseCase and supplies the no-argument buildUseCaseObservable itself.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiSingleUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class UpdateResourceInteractor extends ApiSingleUseCase<LogicRepo> {
    protected UpdateResourceInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The Observable comes straight from the repository.
        return api.checkUpdateFile();
    }
}
