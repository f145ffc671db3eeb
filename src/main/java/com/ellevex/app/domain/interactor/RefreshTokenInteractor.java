/*
 * Wraps the token refresh call. The call takes no input, so the class extends ApiSingleUseCase,
 * which keeps only the LogicRepo and leaves the no-argument buildUseCaseObservable to this class.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiSingleUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class RefreshTokenInteractor extends ApiSingleUseCase<LogicRepo> {
    protected RefreshTokenInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Returns the repository's Observable as is.
        return api.refreshToken();
    }
}
