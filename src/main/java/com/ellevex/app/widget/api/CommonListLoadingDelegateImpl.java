/*
 * Puts a RecyclerView, plus an optional SwipeRefreshLayout, under the data, loading, empty and
 * retry visibility switching inherited from the base container. Each state method first changes
 * visibility through the base class, then posts a setRefreshing call through a Handler, so the
 * spinner changes on a later message of that Handler's looper. showRetryView sets the retry flag
 * and showDataView clears it; loading and empty leave it as it was. The empty layout is attached
 * to the list only in the data state and detached before loading.
 */
package com.ellevex.app.widget.api;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellevex.app.ui.base.delegate.api.CommonListContainerApi;
import com.ellevex.app.widget.CommonEmptyLayout;
import com.ellevex.app.widget.CommonLoadingAndRetryLayout;
import com.ellevex.app.widget.FixedRecyclerView;

/**
 * Pairs the loading, retry and empty layouts with a list and an optional SwipeRefreshLayout. The
 * spinner goes on for loading and off for data, empty or retry.
 */
public class CommonListLoadingDelegateImpl  extends CommonViewContainerImpl implements CommonListContainerApi {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean mIsRetryState;
    private RecyclerView mListView;
    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so
     * construction needs a thread with a Looper.
     */
    private Handler mViewHandler = new Handler();

    /**
     * Leaves mSwipeRefreshLayout and mListView null, so getDataView returns null and every spinner
     * post does nothing.
     */
    protected CommonListLoadingDelegateImpl(View dataView, CommonEmptyLayout commonEmptyLayout, CommonLoadingAndRetryLayout commonLoadingAndRetryLayout) {
        super(dataView, commonEmptyLayout, commonLoadingAndRetryLayout);
    }

    public CommonListLoadingDelegateImpl(View dataView, CommonEmptyLayout commonEmptyLayout,
                                         CommonLoadingAndRetryLayout commonLoadingAndRetryLayout,
                                         SwipeRefreshLayout swipeRefreshLayout, RecyclerView listView) {
        this(dataView, commonEmptyLayout, commonLoadingAndRetryLayout);
        init(swipeRefreshLayout,listView);
    }

    private void init(SwipeRefreshLayout swipeRefreshLayout, RecyclerView listView) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        mListView = listView;
        // Calls the base showDataView, not the override, so construction binds no empty view and
        // posts no spinner change.
        super.showDataView();

    }

    public SwipeRefreshLayout getSwipeRefreshLayout(){
        return mSwipeRefreshLayout;
    }

    @NonNull
    private Handler getViewHandler() {
        return mViewHandler;
    }


    /**
     * Binds only when the empty layout exists and the list is a FixedRecyclerView; other lists
     * never get an empty view.
     */
    private void bindEmptyView() {
        View emptyView = getEmptyView();
        if(emptyView != null && mListView instanceof FixedRecyclerView ){
            ((FixedRecyclerView) mListView).setEmptyView(emptyView);
        }
    }

    /**
     * Hides the empty layout and detaches it so the list cannot show it again while loading.
     */
    private void unbindEmptyView() {
        View emptyView = getEmptyView();
        if(emptyView != null ){
            emptyView.setVisibility(View.GONE);
            if(mListView instanceof FixedRecyclerView){
                ((FixedRecyclerView) mListView).setEmptyView(null);
            }
        }
    }

    /**
     * Uses the base visibility switch without binding the empty view, and leaves mIsRetryState
     * unchanged.
     */
    @Override
    public void showEmptyView() {
        super.showEmptyView();
        getViewHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    public void showLoadingView() {
        // Unbinding must come first so the empty layout is hidden before the loading layout
        // appears.
        unbindEmptyView();
        showLoadingViewCommon();
        getViewHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    /**
     * Unlike showLoadingView, this leaves the content and empty views and the spinner as they are,
     * and requires a non-null loading/retry layout.
     */
    @Override
    public void showFirstLoading() {
        mCommonLoadingAndRetryLayout.setVisibility(View.VISIBLE);
        mCommonLoadingAndRetryLayout.showLoading();
    }

    /**
     * Returns the list, not the dataView given to the constructor, although the visibility methods
     * still act on that dataView.
     */
    @Override
    public View getDataView() {
        return mListView;
    }

    @Override
    public View getEmptyView() {
        return commonEmptyLayout;
    }

    @Override
    public void showDataView() {
        showDataViewCommon();
        bindEmptyView();
        getViewHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mIsRetryState = false;
    }

    @Override
    public void showRetryView() {
        super.showRetryView();
        getViewHandler().post(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mIsRetryState = true;
    }

    @Override
    public boolean isCurrentRetryState() {
        return mIsRetryState;
    }
}
