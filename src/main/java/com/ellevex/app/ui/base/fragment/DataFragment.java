/*
 * Adds loading of one data value to DelegateFragment. initExecutors builds a data proxy and a
 * listener, and a ProxyCallback holding this fragment passes each proxy result to that listener.
 * Once the activity is created, loadData either rebinds the cached data field or calls
 * requestData, which a subclass implements to start a request. DataListener callbacks store each
 * loaded or refreshed value in data, then drive the delegate's loading, empty and content states
 * and hand it the value. RefreshListener turns the delegate's retry and pull-to-refresh gestures
 * into requestData and onRefreshRequested calls.
 */
package com.ellevex.app.ui.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.data.proxy.BaseNetCallback;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.UseCaseExecutor;

import java.util.List;

import app.resume.error.ApiException;

/**
 * ID keys each request and comes back in every callback. D is the value kept in data. VD is only
 * the return type of convertData, which by default casts D unchanged.
 */
public abstract class DataFragment<V extends BaseLoadingDelegate,
        VC extends BaseLoadingDelegate.LoadingListener,
        ID, D, VD>
        extends DelegateFragment<V, VC> {

    /**
     * Holds the last value from a load or refresh. While it is non-null, loadData rebinds it
     * instead of requesting again. It outlives the view, because the base onDestroyView clears
     * only the delegate.
     */
    protected D data;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both hooks must allow loading; ListFragment's shouldAutoLoad turns it off for a local
        // list that has no data yet. This runs after super, so initExecutors has already built the
        // proxy that requestData uses.
        if (!isLoadDeferred() && shouldAutoLoad()) {
            loadData();
        }
    }

    protected boolean shouldAutoLoad() {
        return true;
    }

    protected boolean shouldCreateDataProxy() {
        return true;
    }

    protected abstract void requestData();

    @NonNull
    protected abstract NetActions.NetActionHandler<ID, D,
            NetActions.NetActionBase<ID, D, ?>> createDataListener();

    /**
     * Called from initExecutors only when shouldCreateDataProxy is true. A null return throws
     * there, so a subclass with nothing to fetch must turn shouldCreateDataProxy off instead.
     */
    protected abstract UseCaseExecutor<ID, ? extends NetActions.ActionHolder, D> createDataProxy();

    protected abstract ID getDataId();

    /**
     * Called by RefreshListener.onRefresh after the delegate has been told that loading started.
     */
    protected abstract void onRefreshRequested();

    protected void loadData() {
        // With cached data, the value is bound straight to the delegate and no request is made;
        // otherwise the delegate switches to its content state and a new request begins.
        if (data != null) {
            getDelegate().showEmpty();
            convertData(data);
            getDelegate().onDataReceived(data);
        } else {
            getDelegate().showContent();
            requestData();
        }
    }

    /**
     * Maps proxy outcomes onto the delegate. Each method with a body looks the delegate up again
     * and stops when it is null, because results can arrive after onDestroyView dropped it.
     */
    protected class DataListener
            extends NetActions.NetCallback<ID, D> {
        @Override
        public void onLoadError(ID id, ApiException msg) {
            V view = getDelegate();
            if (view == null) return;

            view.hideLoading();
            view.onErrorMessage(msg.getErrorMessage());
        }

        @Override
        public void onRefreshError(ID id, ApiException msg) {
            V view = getDelegate();
            if (view == null) return;
            view.hideLoading();
            view.onError(msg.getErrorMessage());
            view.onLoadingChanged(false);
        }

        /**
         * Auto-refresh, load-more and retry errors do nothing here; ListFragment overrides the
         * auto-refresh and load-more ones to reset its flags.
         */
        @Override
        public void onRefreshAutoError(ID id, ApiException msg) {

        }

        @Override
        public void onLoadMoreError(ID id, ApiException msg) {

        }

        @Override
        public void onRetryError(ID id, ApiException msg) {

        }

        @Override
        public void onLoadSuccess(ID id, D data) {
            // Stored before the null-view check, so a later loadData can rebind the value even if
            // the view was gone when it arrived.
            DataFragment.this.data = data;
            V view = getDelegate();
            if (view == null) return;
            view.showEmpty();
            convertData(data);
            view.onDataReceived(data);
            view.hideLoading();
        }

        @Override
        public void onLoadMoreSuccess(ID id, D d) {

        }

        @Override
        public void onRetrySuccess(ID id, D d) {

        }

        @Override
        public void onRefreshSuccess(ID id, D data) {
            DataFragment.this.data = data;
            V view = getDelegate();
            if (view == null) return;
            // An empty List counts as null: the delegate is put in its loading state instead of
            // being bound, yet onDataLoaded still runs. Example: a refresh returning an empty
            // ArrayList calls showLoading, then onDataLoaded(id, list).
            if (data == null || (data instanceof List
                    && ((List) data).isEmpty())) {
                view.showLoading();
            } else {
                applyData(view, data);
            }
            onDataLoaded(id, data);
        }

        /**
         * Shared by both refresh paths. It ends the refresh indicator first, then binds the value
         * in the same steps as onLoadSuccess.
         */
        private void applyData(V view, D data) {
            view.onLoadingChanged(false);
            view.showEmpty();
            convertData(data);
            view.onDataReceived(data);
            view.hideLoading();
        }

        @Override
        public void onRefreshAutoSuccess(ID id, D data) {
            DataFragment.this.data = data;
            V view = getDelegate();
            if (view == null) return;
            // Same empty-List rule as onRefreshSuccess, except that a null value goes to applyData
            // and onDataLoaded is never called.
            if (data instanceof List) {
                List list = (List) data;
                if (list.isEmpty()) {
                    view.showLoading();
                } else {
                    applyData(view, data);
                }
            } else {
                applyData(view, data);
            }
        }
    }

    /**
     * Hook run after each onRefreshSuccess that finds a live delegate, including one with an empty
     * result.
     */
    protected void onDataLoaded(ID id, D data) {

    }


    /**
     * The default is an unchecked cast from D to VD, so no type check happens here and a mismatch
     * shows up only where the result is used.
     */
    protected VD convertData(D data) {
        return (VD) data;
    }

    /**
     * Set in initExecutors, then cancelled and cleared in releaseResources. It stays null when
     * shouldCreateDataProxy is false.
     */
    private BaseNetCallback<ID,
            NetActions.NetActionBase<ID, D,
                    ? extends NetActions.NetCallbackListener<ID, D>>, D> dataProxy;

    /**
     * Package-private so that ProxyCallback can forward each proxy result to it. It is built in
     * initExecutors just before the callback is attached.
     */
    NetActions.NetActionHandler<ID,
            D,
            NetActions.NetActionBase<ID, D,
                    ?>> dataListener;

    /**
     * A controller a subclass can return from createController. onRetry has no null check, so it
     * must only be called while the delegate exists.
     */
    public class RefreshListener
            implements BaseLoadingDelegate.LoadingListener {

        @Override
        public void onRetry() {
            V view = getDelegate();
            view.showContent();
            requestData();
        }

        @Override
        public void onRefresh() {
            getDelegate().onLoadingChanged(true);
            onRefreshRequested();
        }
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();
        // dataListener is assigned before the callback is attached, so ProxyCallback finds it set
        // when results arrive.
        if (shouldCreateDataProxy()) {
            dataProxy = (BaseNetCallback) createDataProxy();
            if (dataProxy == null) {
                throw new RuntimeException("onCreateDataProxy return null");
            }
            dataListener = createDataListener();
            dataProxy.setCallBack(new ProxyCallback(this));
        }
    }

    @Override
    protected void releaseResources() {
        // Cancels the proxy before super unregisters event listeners and cancels the other
        // executors. Clearing the field makes a second call skip this step.
        if (dataProxy != null) {
            dataProxy.cancel(true);
            dataProxy = null;
        }
        super.releaseResources();
    }
}
