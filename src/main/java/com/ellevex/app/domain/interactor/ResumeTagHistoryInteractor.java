/*
 * Loads the search history list from LogicRepo.getSearchHistoryList. The call takes no input, so
 * the class extends ApiSingleUseCase, which stores only the repository and leaves building the
 * observable to this class.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiSingleUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class ResumeTagHistoryInteractor extends ApiSingleUseCase<LogicRepo> {
    protected ResumeTagHistoryInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo) {
        super(threadExecutor, postExecutionThread, logicRepo);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return api.getSearchHistoryList();
    }
}
