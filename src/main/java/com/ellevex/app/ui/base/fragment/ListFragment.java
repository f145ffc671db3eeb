/*
 * Extends DataFragment for lists, fetched in pages or in a single request. createDataProxy picks a
 * paged loader or a plain request proxy according to isPaged, and requestData, onRefreshRequested
 * and loadMore send refresh and next-page calls to whichever one exists. ListRefreshListener gates
 * the refresh and load-more gestures with the refreshing, loadingMore and noMoreData flags.
 * ListDataListener clears those flags as results arrive, merges each next page into data with
 * mergeData, and reports checkNoMoreData to the delegate before DataFragment's binding runs. A
 * local list skips the proxy and loads only when data is already set.
 */
package com.ellevex.app.ui.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.data.proxy.BaseNetCallback;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;

import app.resume.error.ApiException;

public abstract class ListFragment<V extends AbsCommonListWrapperDelegate,
        VC extends AbsCommonListWrapperDelegate.ListEventListener<I>,
        ID, I, W, VD>
        extends DataFragment<V, VC, ID, W, VD> {

    /**
     * Set from checkNoMoreData after each load, refresh or page, and by load-more error code
     * 10013. It is reset to false when a refresh is requested.
     */
    protected boolean noMoreData;
    /**
     * Set by ListRefreshListener.onRefresh and cleared by any refresh success or error, including
     * auto-refresh ones. While it is set, both gestures are refused.
     */
    protected boolean refreshing = false;
    /**
     * Set when a page request starts and cleared by that request's success or error.
     */
    protected boolean loadingMore = false;
    /**
     * Set by requestData and cleared by load success or error.
     */
    protected boolean refreshPending = false;

    protected void loadMore() {
        // Does nothing unless the list is paged, the loader exists and noMoreData is false. A
        // PagedLoaderBase is called without an id; any other loader gets getDataId.
        if (!isPaged()) {
            return;
        }
        if (pagedProxy != null && !noMoreData) {
            if (pagedProxy instanceof PagedLoader.PagedLoaderBase) {
              ((PagedLoader.PagedLoaderBase) pagedProxy).loadMore();
            } else if (pagedProxy != null) {
                pagedProxy.loadMore(getDataId());
            }
        }
    }

    @Override
    protected void requestData() {
        // Called from DataFragment.loadData when no data is cached, and from the inherited
        // onRetry. Unlike onRefreshRequested, it leaves noMoreData unchanged.
        refreshPending = true;
        if (isPaged()) {
            if (pagedProxy instanceof PagedLoader.PagedLoaderBase) {
              ((PagedLoader.PagedLoaderBase) pagedProxy).refresh();
            } else if (pagedProxy != null) {
                pagedProxy.refresh(getDataId());
            }
        } else {
            // Non-paged requests carry the empty REFRESH action from createRefreshRequest.
            if (proxy != null) {
                proxy.requestWith(getDataId(), createRefreshRequest());
            }
        }
    }

    @Override
    protected void onRefreshRequested() {
        // A paged refresh starts over, so noMoreData is cleared first. If the list is paged but no
        // loader exists, control falls to the non-paged branch, which does nothing because proxy
        // is null in paged mode.
        if (isPaged() && pagedProxy != null) {
            noMoreData = false;
            if (pagedProxy instanceof PagedLoader.PagedLoaderBase) {
              ((PagedLoader.PagedLoaderBase) pagedProxy).refresh();
            } else if (pagedProxy != null) {
                pagedProxy.refresh(getDataId());
            }
        } else {
            if (proxy != null) {
                proxy.requestWith(getDataId(), createRefreshRequest());
            }
        }
    }

    @NonNull
    private NetActions.LoadNetAction<ID, W,
            NetActions.NetCallback<ID, W>>
    createRefreshRequest() {
        return NetActions.newEmptyAction(NetActions.ActionType.REFRESH);
    }

    /**
     * Set only in non-paged mode, from createDefaultProxy.
     */
    private RequestCallback<ID,
            NetActions.LoadNetAction<ID, W,
                    NetActions.NetCallback<ID, W>>, W> proxy;

    protected RequestCallback<ID,
            NetActions.LoadNetAction<ID, W,
                    NetActions.NetCallback<ID, W>>, W> createDefaultProxy() {
        // The default returns null, which makes initExecutors throw in non-paged mode unless this
        // is overridden or shouldCreateDataProxy is false.
        return null;
    }

    protected PagedLoader.PagedLoaderImpl<ID, W> pagedProxy;

    /**
     * Called once in paged mode; a null return makes initExecutors throw.
     */
    protected abstract PagedLoader.PagedLoaderImpl<ID, W> createPagedProxy();

    @Override
    protected final BaseNetCallback<ID,
            ? extends NetActions.ActionHolder, W>
    createDataProxy() {
        // Only the field for the chosen mode is set here. The other methods check isPaged again,
        // so its answer must not change after this call.
        if (isPaged()) {
            pagedProxy = createPagedProxy();
            return pagedProxy;
        }
        proxy = createDefaultProxy();
        return proxy;
    }

    @NonNull
    @Override
    protected NetActions.NetActionHandler createDataListener() {
        return new ListDataListener();
    }

    protected boolean isPaged() {
        return true;
    }

    /**
     * A local list comes in the arguments: no data proxy is made, so nothing is fetched, and the
     * subclass binds what it was given.
     */
    protected boolean isLocalData() {
        return false;
    }

    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldCreateDataProxy() {
        return !isLocalData();
    }

    /**
     * A local list is loaded only to bind data a subclass set; otherwise its data view stays as
     * built, for the subclass to fill.
     */
    @Override
    protected boolean shouldAutoLoad() {
        return !isLocalData() || data != null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without refresh the pull gesture is turned off on the refresh layout.
        View refreshView = getDelegate() == null ? null : view.findViewById(getDelegate().getRefreshViewId());
        if (refreshView != null) {
            refreshView.setEnabled(isRefreshEnabled());
        }
    }

    /**
     * A controller a subclass can return from createController; it keeps RefreshListener's
     * onRetry.
     */
    public class ListRefreshListener extends RefreshListener implements AbsCommonListWrapperDelegate.ListEventListener<I> {
        @Override
        public void onItemAction(int position, I item) {
            ListFragment.this.onItemClick(position, item);
        }

        @Override
        public void onRefresh() {
            // noMoreData is cleared and the pull indicator stopped even when the refresh is
            // refused. Example: pulling during a page load stops the indicator, calls
            // onLoadingChanged(false) and returns with refreshing still false.
            noMoreData = false;
            getDelegate().stopRefreshing();
            if (refreshing || loadingMore) {
                V delegate = getDelegate();
                delegate.onLoadingChanged(false);
                return;
            }
            refreshing = true;
            // super tells the delegate loading started and calls onRefreshRequested.
            super.onRefresh();
        }

        @Override
        public void onLoadMore() {
            V delegate = getDelegate();
            if (delegate == null) return;
            if (!isPaged() || !isLoadMoreEnabled()) return;
            // Starts a page only when noMoreData is false, nothing else is loading and the loader
            // has more data and no request in flight (it sends nothing otherwise, and loadingMore
            // would stay set). The empty-state flag is set true only while that page loads.
            if (!noMoreData) {
                if (refreshing || loadingMore || pagedProxy == null || pagedProxy.isNoMoreData() || pagedProxy.isLoading()) {
                    delegate.onEmptyStateChanged(false);
                    return;
                }
                loadingMore = true;
                delegate.onEmptyStateChanged(true);
                loadMore();
            } else {
                delegate.onEmptyStateChanged(false);
            }
        }
    }

    /**
     * Hook for item actions from the delegate; the default ignores them.
     */
    protected void onItemClick(int position, I item) {
    }

    /**
     * Combines the stored list with a new page; the result replaces data.
     */
    protected abstract W mergeData(W oldData, W newData);

    /**
     * Its result is passed unchanged to the delegate's setNoMoreData and also gates onLoadMore.
     */
    protected abstract boolean checkNoMoreData(W data);

    protected class ListDataListener extends DataListener {
        @Override
        public void onLoadError(ID id, ApiException msg) {
            super.onLoadError(id, msg);
            refreshPending = false;
        }

        @Override
        public void onRefreshError(ID id, ApiException msg) {
            super.onRefreshError(id, msg);
            refreshing = false;
        }

        @Override
        public void onLoadSuccess(ID id, W data) {
            refreshPending = false;
            ListFragment.this.data = data;
            // noMoreData comes from the first page, and setNoMoreData receives it unchanged.
            noMoreData = checkNoMoreData(data);
            V delegate = getDelegate();
            if (delegate != null) delegate.setNoMoreData(noMoreData);
            // super stores the value again and binds it only if the delegate still exists.
            super.onLoadSuccess(id, data);
        }

        @Override
        public void onRefreshSuccess(ID id, W data) {
            refreshing = false;
            ListFragment.this.data = data;
            noMoreData = checkNoMoreData(data);
            V delegate = getDelegate();
            // When the view is gone, data and noMoreData are still updated, but super, and with it
            // onDataLoaded, is skipped.
            if (delegate == null) return;
            delegate.setNoMoreData(noMoreData);
            // refreshAdapter enables load-more on the delegate before super binds the new list.
            refreshAdapter();
            super.onRefreshSuccess(id, data);
        }

        @Override
        public void onRefreshAutoSuccess(ID id, W data) {
            refreshing = false;
            ListFragment.this.data = data;
            noMoreData = checkNoMoreData(data);
            V delegate = getDelegate();
            if (delegate == null) return;
            delegate.setNoMoreData(noMoreData);
            refreshAdapter();
            super.onRefreshAutoSuccess(id, data);
        }

        @Override
        public void onRefreshAutoError(ID id, ApiException msg) {
            // Clears refreshing so that a failed auto-refresh does not block later gestures.
            refreshing = false;
            super.onRefreshAutoError(id, msg);
        }

        @Override
        public void onLoadMoreSuccess(ID id, W data) {
            loadingMore = false;
            // The page is merged only while noMoreData is false. If noMoreData is set, the page is
            // not merged, but the flag is still recomputed from it.
            if (!noMoreData) {
                ListFragment.this.data = mergeData(ListFragment.this.data, data);
                V delegate = getDelegate();
                // Returns before noMoreData is recomputed when the view is gone.
                if (delegate == null) return;
                delegate.onEmptyStateChanged(false);
                W realData = ListFragment.this.data;
                convertData(realData);
                delegate.onDataReceived(realData);
            }
            // Recomputed from the new page alone, not from the merged list. Example: if
            // checkNoMoreData returns true for this page, later onLoadMore calls only call
            // onEmptyStateChanged(false).
            noMoreData = checkNoMoreData(data);
            V delegate = getDelegate();
            if (delegate == null) return;
            delegate.setNoMoreData(noMoreData);
            refreshAdapter();
            super.onLoadMoreSuccess(id, data);
        }

        @Override
        public void onLoadMoreError(ID id, ApiException msg) {
            // Cleared before the null-view check, so a new page can start once the view is back.
            loadingMore = false;
            V delegate = getDelegate();
            if (delegate == null) return;
            // Error code 10013 sets noMoreData, and onLoadMore stops requesting pages while it is
            // set.
            if (msg.getErrorCode() == 10013) {
                noMoreData = true;
            }
            delegate.onEmptyStateChanged(false);
            refreshAdapter();
            super.onLoadMoreError(id, msg);
        }
    }

    /**
     * Has no null check, so callers need a live delegate; each caller in this class checks first.
     */
    protected final void refreshAdapter() {
        AbsCommonListWrapperDelegate delegate = getDelegate();
        delegate.enableLoadMore();
    }
}
