/*
 * Paged use case that asks api.getExpList for ExpItem entries. The item is combined with a page
 * number and page size, and the Observable is returned unchanged.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.basic.PageSizeValuePair;
import com.ellevex.app.domain.interactor.net.ApiPageRequestUseCase;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

public class GetExpListInteractor extends ApiPageRequestUseCase<LogicRepo, ExpItem> {

    protected GetExpListInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, ExpItem data, PageSizeValuePair pageSizeValuePair) {
        super(threadExecutor, postExecutionThread, logicRepo, data, pageSizeValuePair);
    }

    @Override
    protected Observable buildUseCaseObservable(ExpItem data, PageSizeValuePair pageSizeValuePair) {
        // Paging values come from the PageSizeValuePair parameter rather than from the ExpItem.
        // The same item can therefore be reused for each page, with only the pair changing between
        // requests.
        return api.getExpList(data,pageSizeValuePair.getPage(),pageSizeValuePair.getPageSize());
    }
}
