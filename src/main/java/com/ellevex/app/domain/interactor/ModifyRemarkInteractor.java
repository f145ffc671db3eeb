/*
 * Use case that passes a RemarkItem to api.modifyRemark and returns its Observable without change.
 * Threading parameters are forwarded to ApiRequestUseCase.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class ModifyRemarkInteractor extends ApiRequestUseCase<LogicRepo, RemarkItem> {

    /**
     * Protected, so only this package or a subclass can construct it.
     */
    protected ModifyRemarkInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, RemarkItem data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(RemarkItem data) {
        return api.modifyRemark(data);
    }
}
