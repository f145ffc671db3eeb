/*
 * Use case that passes a String to api.getShareId on a ShareRepo and returns its Observable as is.
 * The thread arguments are forwarded to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.ShareRepo;

import rx.Observable;

public class GetShareIdInteractor extends ApiRequestUseCase<ShareRepo, String> {

    /**
     * The parameter named logicRepo is typed ShareRepo.
     */
    protected GetShareIdInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ShareRepo logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String data) {
        return api.getShareId(data);
    }
}
