/*
 * Pages through results using one shared PagedNetAction whose callback is a LoadingResetCallback.
 * refresh and loadMore set the action's type and call dispatchAction. That method puts the base
 * page and size back for LOAD and REFRESH, or increments page for LOAD_MORE, then sets loading and
 * calls the inherited execute. When the request finishes, the callback clears loading. noMoreData
 * is only ever set from outside, through setNoMoreData.
 */
package com.ellevex.data.proxy;

import com.ellevex.domain.interactor.usecase.UseCase;

/**
 * 基于NetActions.PagedNetAction实现分页功能
 */
public abstract class PagedLoader<FACTOR, DATA> extends BaseNetCallback<FACTOR, NetActions.PagedNetAction<FACTOR, DATA, ? extends NetActions.NetCallbackListener<FACTOR, DATA>>, DATA> {
    /**
     * Base values that LOAD and REFRESH restore into pageAction. setPage and setPageSize update
     * both these values and pageAction.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Read only for LOAD_MORE. refresh does not clear it, so a caller that sets it must reset it
     * through setNoMoreData.
     */
    protected boolean noMoreData = false;
    /**
     * Set true just before execute and cleared by LoadingResetCallback. Only loadMore checks it,
     * so refresh can start while a request is still running.
     */
    protected boolean loading = false;
    /**
     * Field initializers run in declaration order, so the action is built with page 1 and size 20
     * and typed REFRESH until a call changes it.
     */
    protected NetActions.PagedNetAction<FACTOR, DATA, NetActions.NetCallbackListener<FACTOR, DATA>> pageAction =
            NetActions.newPagedAction(NetActions.ActionType.REFRESH, page, pageSize, new LoadingResetCallback(this));

    protected PagedLoader() {
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        pageAction.setPageSize(pageSize);
    }

    public void setPage(int page) {
        this.page = page;
        pageAction.setPage(page);
    }

    public int getPage() {
        // Returns the action's current page, which runs ahead of the base page after load-more
        // calls: base 1 and two load-mores give 3.
        return pageAction.page;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * 调用此方法刷新数据
     */
    public void refresh(FACTOR factor) {
        pageAction.actionType = NetActions.ActionType.REFRESH;
        dispatchAction(factor, pageAction);
    }

    public void loadMore(FACTOR factor) {
        if (loading) return;
        pageAction.actionType = NetActions.ActionType.LOAD_MORE;
        dispatchAction(factor, pageAction);
    }

    @SuppressWarnings("unchecked")
    protected void dispatchAction(FACTOR factor, NetActions.PagedNetAction<FACTOR, DATA, ? extends NetActions.NetCallbackListener<FACTOR, DATA>> pagedNetAction) {
        if (pageAction == null) {
            throw new RuntimeException("You must provide an ActionParameter and return non-null object!!");
        }
        // RETRY and REFRESH_AUTO match no case, so the current page and size are requested again
        // unchanged.
        switch (pageAction.actionType) {
            case REFRESH:
            case LOAD: {
                //通过触发LOAD或REFRESH来重置分页信息。分页基于page与pageSize
                if (pageAction.page != page) {
                    pageAction.page = page;
                }
                if (pageAction.pageSize != pageSize) {
                    pageAction.pageSize = pageSize;
                }
            }
            break;
            case LOAD_MORE: {
                if (noMoreData) {
                    // Returns before loading is set and before execute, so nothing is requested
                    // and the flag keeps its value.
                    return;
                }
                // The page moves forward before the request, and nothing here moves it back if
                // that request fails.
                pageAction.page++;
            }
            break;
        }
        loading = true;
        execute(factor, pageAction);
    }

    /**
     * Only re-declares refresh and loadMore from PagedLoader.
     */
    public static abstract class PagedLoaderImpl<FACTOR, DATA> extends PagedLoader<FACTOR, DATA> {
        @Override
        public void refresh(FACTOR factor) {
            super.refresh(factor);
        }

        @Override
        public void loadMore(FACTOR factor) {
            super.loadMore(factor);
        }
    }

    /**
     * Fixes the factor to Void, so refresh and loadMore take no argument and pass null.
     */
    public static abstract class PagedLoaderBase<DATA> extends PagedLoaderImpl<Void, DATA> {
        public void refresh() {
            super.refresh(null);
        }

        public void loadMore() {
            super.loadMore(null);
        }


        @Override
        protected UseCase createUseCase(Void aVoid, NetActions.PagedNetAction pagedNetAction) {
            return buildRequest(pagedNetAction);
        }

        protected abstract UseCase buildRequest(NetActions.PagedNetAction param);
    }
}
