/*
 * Use case that passes a Remark to api.addRemark and hands back the resulting Observable
 * unchanged. Scheduling arguments go straight to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class AddRemarkInteractor extends ApiRequestUseCase<LogicRepo, Remark> {

    /**
     * Protected, so only code in this package or a subclass can create one.
     */
    protected AddRemarkInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, Remark data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(Remark data) {
        return api.addRemark(data);
    }
}
