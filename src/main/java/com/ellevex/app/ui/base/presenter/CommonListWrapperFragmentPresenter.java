/*
 * Base presenter for list screens. It fetches data through one of two executors, chosen by
 * enablePaged() when onCreateDataProxy runs: a paged proxy that handles refresh and load-more, or
 * a plain executor for single requests. Refresh and load-more requests from the view are dropped
 * while either kind is already running. The data callbacks clear the busy flags, keep the latest
 * data in mInitialData and ask checkIfGotAllData whether the last page has arrived. Load-more
 * pages are merged through addMoreData, and the merged result is transformed and pushed to the
 * view.
 */
package com.ellevex.app.ui.base.presenter;

import android.support.annotation.NonNull;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.BasicExecutor;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;

/**
 * Subclasses supply the paged proxy, the last-page test and the page merge. enablePaged() must
 * return the same value for the presenter's lifetime, because onCreateDataProxy stores only the
 * executor it picks at that moment.
 */
public abstract class CommonListWrapperFragmentPresenter<V extends AbsCommonListWrapperDelegate,
        VC extends AbsCommonListWrapperDelegate.CommonListDelegateCallback<I>,
        ID, I, W, VD> extends CommonFragmentPresenter<V, VC, ID, W, VD> {
    /**
     * Set when a manual or automatic refresh starts, and cleared by both the refresh and
     * auto-refresh success and failure callbacks.
     */
    protected boolean mRefreshThreadRunning = false;

    /**
     * Set in onLoadMore before loadMore runs, and cleared by both load-more callbacks.
     */
    protected boolean mLoadMoreThreadRunning = false;

    /**
     * Becomes true once checkIfGotAllData reports the last page, or when a load-more fails with
     * error code 10013. It blocks load-more until refreshData, refreshDataAuto or clearDataList
     * resets it.
     */
    protected boolean mAlreadyGetAll;

    //用于标记LoadThreadRunning是否在运行
    protected boolean mLoadThreadRunning = false;

    //    用于请求数据的代理方法
    private CommonExecutor<ID, Action.LoadActionParmeter<ID, W, Action.DefaultNetActionCallBack<ID, W>>, W> mDataProxy;

    /**
     * Assigned only in onCreateDataProxy when paging is on. loadInitialData, refreshData and
     * refreshDataAuto use it without a null check, so onCreateDataProxy has to run first.
     */
    private PageDataProxy.BasicPageDataProxy<ID, W> mPagedDataProxy;

    public CommonListWrapperFragmentPresenter() {
        super();
    }


    protected void clearDataList() {
        // Resetting the flag lets load-more run again once the list is emptied.
        mAlreadyGetAll = false;
        mInitialData = null;
    }


    /**
     * 加载更多ID产生器
     * @return
     */
    protected ID onCreateLoadMoreId() {
        // By default every load-more request reuses the initial request ID; override this to
        // produce a per-page ID.
        return onCreateInitialRequestId();
    }


    protected void onListItemClick(int posotion, I item) {
    }


    /**
     * 创建基础代理方法
     * @return {@link CommonExecutor }
     */
    protected CommonExecutor<ID, Action.LoadActionParmeter<ID, W, Action.DefaultNetActionCallBack<ID, W>>, W> onCreateListDataProxy() {
        // Returns null by default, so a subclass that turns paging off must override this before
        // the non-paged request paths are used.
        return null;
    }


    /**
     * Forwards the view's list events to the presenter and applies the busy-flag guards before
     * delegating.
     */
    public class CommonListDelegateCallbackImpl extends CommonFragmentPresenter<V, VC, ID, W, VD>.CommonDelegateCallbackImpl
            implements AbsCommonListWrapperDelegate.CommonListDelegateCallback<I> {

        protected CommonListDelegateCallbackImpl() {
        }


        @Override
        public void onListItemClick(int position, I item) {
            CommonListWrapperFragmentPresenter.this.onListItemClick(position, item);
        }


        @Override
        public void onRefresh() {
            // A refresh that arrives while either request is running is dropped, and any refresh
            // indicator the view is showing is hidden.
            if (mRefreshThreadRunning || mLoadMoreThreadRunning) {
                ((V) CommonListWrapperFragmentPresenter.this.getViewDelegate()).showRefreshViewIfNecessary(false);
                return;
            }
            mRefreshThreadRunning = true;
            super.onRefresh();
        }

        @Override
        public void onLoadMore() {
            V viewDelegate = (V) CommonListWrapperFragmentPresenter.this.getViewDelegate();
            // Nothing happens when there is no view or when paging is off.
            if (viewDelegate == null || !CommonListWrapperFragmentPresenter.this.enablePaged()) {
                return;
            }
            // For example, once the last page has arrived, scrolling to the bottom only hides the
            // load-more indicator and sends no request.
            if (mAlreadyGetAll) {
                viewDelegate.showLoadMoreViewIfNecessary(false);
            } else if (mRefreshThreadRunning || mLoadMoreThreadRunning) {
                viewDelegate.showLoadMoreViewIfNecessary(false);
            } else {
                // The flag is raised before loadMore, so a second scroll event that arrives before
                // the response is ignored.
                mLoadMoreThreadRunning = true;
                viewDelegate.showLoadMoreViewIfNecessary(true);
                CommonListWrapperFragmentPresenter.this.loadMore();
            }
        }
    }

    /**
     * 执行加载initialData
     */
    @Override
    protected void loadInitialData() {
        // Cleared by onLoadSuccess or onLoadFailed.
        mLoadThreadRunning = true;
        if (enablePaged()) {
            this.mPagedDataProxy.reFresh(onCreateInitialRequestId());
        } else {
            this.mDataProxy.request(onCreateInitialRequestId(), Action.fromDefault(Action.NetActionType.LOAD));
        }
    }

    @NonNull
    private Action.LoadActionParmeter<ID, W, Action.DefaultNetActionCallBack<ID, W>> getLoadParmeter() {
        // Tags the request as REFRESH, whereas loadInitialData sends LOAD.
        return Action.fromDefault(Action.NetActionType.REFRESH);
    }

    /**
     * 加载更多方法，用户可自由实现或者使用默认实现
     */
    protected void loadMore() {
        // Does nothing when paging is off, when the proxy is missing, or when the last page has
        // already arrived.
        if (enablePaged() && this.mPagedDataProxy != null) {
            if (!mAlreadyGetAll) {
                this.mPagedDataProxy.loadMore(onCreateLoadMoreId());
            }
        }
    }


    /**
     * 进行数据刷新
     */
    @Override
    protected void refreshData() {
        if (enablePaged()) {
            mAlreadyGetAll = false;
            // Clearing both the proxy's bottom marker and mAlreadyGetAll lets paging start again
            // from the first page.
            this.mPagedDataProxy.setAchieveBottom(false);
            this.mPagedDataProxy.reFresh(onCreateInitialRequestId());
        } else {
            this.mDataProxy.request(onCreateInitialRequestId(), getLoadParmeter());
        }
    }

    @Override
    protected void refreshDataAuto() {
        // Unlike refreshData, this path raises the refresh flag itself and leaves the proxy's
        // bottom marker unchanged.
        mRefreshThreadRunning = true;
        if (enablePaged()) {
            mAlreadyGetAll = false;
            this.mPagedDataProxy.reFresh(onCreateInitialRequestId());
        } else {
            this.mDataProxy.request(onCreateInitialRequestId(),
                    getLoadParmeter());
        }
    }


    /**
     * 判断是否全部获取回来
     * @param data
     * @return {@code true } 已经全部获取
     *          {@code false } 没有全部获取
     */
    protected abstract boolean checkIfGotAllData(W data);

    @Override
    protected final BasicExecutor<ID, ? extends Action.ActionExecutorParameter, W> onCreateDataProxy() {
        // Exactly one of the two executor fields is assigned here; the other stays null.
        if (enablePaged()) {
            this.mPagedDataProxy = onCreatePageListDataProxy();
            return this.mPagedDataProxy;
        } else {
            this.mDataProxy = onCreateListDataProxy();
            return this.mDataProxy;
        }
    }

    /**
     * 创建分页的数据代理
     * @return {@link PageDataProxy.BasicPageDataProxy }
     */
    protected abstract PageDataProxy.BasicPageDataProxy<ID, W> onCreatePageListDataProxy();

    /**
     * 将当前Data和新的数据进行合并并返回
     * @param initialData
     * @param w
     * @return
     */
    protected abstract W addMoreData(W initialData, W w);

    protected boolean enablePaged() {
        return true;
    }

    /**
     * Resets the matching busy flag on each outcome and keeps mInitialData and mAlreadyGetAll in
     * step with the latest full load.
     */
    protected class CommonDataListCallbackImpl extends CommonFragmentPresenter<V, VC, ID, W, VD>.CommonDataLoadCallbackImpl {
        protected CommonDataListCallbackImpl() {
        }

        @Override
        public void onLoadFailed(ID token, ApiException msg) {
            super.onLoadFailed(token, msg);
            mLoadThreadRunning = false;
        }

        @Override
        public void onRefreshFailed(ID token, ApiException msg) {
            super.onRefreshFailed(token, msg);
            mRefreshThreadRunning = false;
        }

        @Override
        public void onLoadSuccess(ID token, W data) {
            mLoadThreadRunning = false;
            // The data and the end flag are stored before super.onLoadSuccess runs, so anything
            // reached from that call sees the new state.
            mInitialData = data;
            mAlreadyGetAll = checkIfGotAllData(data);
            super.onLoadSuccess(token, data);
        }

        @Override
        public void onRefreshSuccess(ID token, W data) {
            mRefreshThreadRunning = false;
            mInitialData = data;
            mAlreadyGetAll = checkIfGotAllData(data);
            super.onRefreshSuccess(token, data);
        }

        @Override
        public void onAutoRefreshSuccess(ID token, W data) {
            mRefreshThreadRunning = false;
            mInitialData = data;
            mAlreadyGetAll = checkIfGotAllData(data);
            super.onAutoRefreshSuccess(token, data);
        }

        @Override
        public void onAutoRefreshFailed(ID token, ApiException msg) {
            mRefreshThreadRunning = false;
            super.onAutoRefreshFailed(token, msg);
        }

        @Override
        public void onLoadMoreSuccess(ID data, W type) {
            // The flag is cleared before any early return, so a missing view does not block later
            // load-more requests.
            mLoadMoreThreadRunning = false;
            mAlreadyGetAll = checkIfGotAllData(type);
            // Only a page that leaves more data to fetch is merged into mInitialData and sent to
            // the view through transformUIData; a final page just marks load-more as finished.
            if (mAlreadyGetAll) {
                if (getViewDelegate() == null) {
                    return;
                }
            } else {
                mInitialData = addMoreData(mInitialData, type);
                if (getViewDelegate() == null) {
                    return;
                }
                ((V) getViewDelegate()).showLoadMoreViewIfNecessary(false);
                ((V) getViewDelegate()).setInitialData(transformUIData(mInitialData));
            }
            setLoadMoreFinished();
            super.onLoadMoreSuccess(data, type);
        }

        @Override
        public void onLoadMoreFailed(ID token, ApiException msg) {
            mLoadMoreThreadRunning = false;
            if (getViewDelegate() == null) {
                return;
            }
            // Error code 10013 is treated as the end of the list, so load-more stops until the
            // next refresh.
            if (msg.getErrCode() == 10013) {
                mAlreadyGetAll = true;
            }
            ((V) getViewDelegate()).showLoadMoreViewIfNecessary(false);
            setLoadMoreFinished();
            super.onLoadMoreFailed(token, msg);
        }
    }

    @NonNull
    @Override
    protected Action.ActionCallBack onCreateDataCallback() {
        // Installs the list-aware callback that keeps the busy flags and the end flag up to date.
        return new CommonDataListCallbackImpl();
    }

    /**
     * Returns the view delegate's isLoadMoreFinished state; a view delegate must exist when this
     * is called.
     */
    protected final boolean isInTheLoadMore() {
        return ((AbsCommonListWrapperDelegate) this.getViewDelegate()).isLoadMoreFinished();
    }

    /**
     * Called by both load-more callbacks after they have handled the indicator.
     */
    protected final void setLoadMoreFinished() {
        ((AbsCommonListWrapperDelegate) this.getViewDelegate()).setLoadMoreFinished();

    }
}
