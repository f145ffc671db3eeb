/*
 * Deletes a remark. A whole RemarkItem is bound at construction, but only its id is sent to
 * LogicRepo.removeRemark.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class RemoveRemarkInteractor extends ApiRequestUseCase<LogicRepo, RemarkItem> {
    protected RemoveRemarkInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, RemarkItem data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(RemarkItem data) {
        // The id is read only when the observable is built, not in the constructor, so a null
        // RemarkItem throws NullPointerException at that point.
        return api.removeRemark(data.getId());
    }
}
