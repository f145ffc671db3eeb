/*
 * Deletes a footprint record. The String given at construction is treated as its id and reaches
 * LogicRepo.removeFootPrint through ApiRequestUseCase when the observable is built.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class RemoveFootPrintInteractor extends ApiRequestUseCase<LogicRepo, String> {
    protected RemoveFootPrintInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String id) {
        // The id is passed through unchanged; no null or empty check is made here.
        return api.removeFootPrint(id);
    }
}
