/*
 * Callback fixed to a PagedLoader's paged action: after the inherited type-based dispatch runs its
 * empty hooks, it clears the loader's loading flag on both success and error, so a later loadMore
 * is no longer blocked.
 */
package com.ellevex.data.proxy;

import app.resume.error.ApiException;

/**
 * PagedLoader 分页时的回调,请求结束后重置加载状态
 */

class LoadingResetCallback extends NetActions.SimpleNetCallback {
    /**
     * The loader whose package-private loading field is cleared, set once in the constructor.
     */
    final PagedLoader pagedLoader;

    LoadingResetCallback(PagedLoader pagedLoader) {
        this.pagedLoader = pagedLoader;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActionSuccess(Object factor, NetActions.NetActionBase actionType, Object data) {
        super.onActionSuccess(factor, actionType, data);
        pagedLoader.loading = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActionError(Object factor, NetActions.NetActionBase actionType, ApiException exception) {
        super.onActionError(factor, actionType, exception);
        pagedLoader.loading = false;
    }
}
