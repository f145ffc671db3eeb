/*
 * Builds the position list request. The String passed at construction is kept by ApiRequestUseCase
 * and handed back here when the observable is built.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

/**
 * 查询所有职位列表
 */
public class QueryPositionInteractor extends ApiRequestUseCase<LogicRepo, String> {
    protected QueryPositionInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, String data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(String data) {
        // The LogicRepo call's Observable is returned unchanged; this method adds no mapping or
        // scheduling.
        return api.queryPositonList(data);
    }
}
