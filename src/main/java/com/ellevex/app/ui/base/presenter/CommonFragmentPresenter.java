/*
 * Adds one data source to the base presenter: bindDataProxy creates the executor from
 * onCreateDataProxy and binds a forwarding callback to the one from onCreateDataCallback. After
 * activity creation, setup either shows the cached mInitialData or shows the loading view and
 * requests data. Results flow through CommonDataLoadCallbackImpl, which stores mInitialData,
 * converts it with transformUIData and switches the delegate between data, empty, error and
 * refresh states. CommonDelegateCallbackImpl sends the delegate's retry and refresh actions back
 * to loadInitialData and refreshData.
 */
package com.ellevex.app.ui.base.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.BasicExecutor;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.basic.UseCaseExecutor;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.ui.base.delegate.CommonViewDelegate;

import java.util.List;

public abstract class CommonFragmentPresenter<V extends CommonViewDelegate, VC extends CommonViewDelegate.CommonViewDelegateCallback,
        ID, D, VD>
        extends BaseFragmentPresenter<V, VC> {


    /**
     * Held as a BasicExecutor but dispatched by instanceof to CommonExecutor or PageDataProxy; for
     * any other executor type, load and refresh calls do nothing.
     */
    private BasicExecutor<ID, Action.NetExecutorParameter<ID, D, ? extends Action.NetCallBackInterface<ID, D>>, D> mInitialDataProxy;

    /**
     * Last data delivered by a load or refresh; setup shows it instead of loading when it is
     * non-null.
     */
    protected D mInitialData;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point super has already run bindDataProxy, so the proxy is bound before setup
        // requests anything.
        if (!requireLoadUser() && setupEnable()) {
            setup();
        }
    }

    protected boolean setupEnable() {
        return true;
    }

    protected boolean bindDataProxyEnable() {
        return true;
    }

    /**
     * Requires a view delegate, since getViewDelegate is dereferenced without a null check.
     */
    protected void setup() {
        if (mInitialData != null) {
            getViewDelegate().showDataView();
            getViewDelegate().setInitialData(transformUIData(mInitialData));
        } else {
            getViewDelegate().showLoadingView();
            loadInitialData();
        }
    }

    /**
     * A CommonExecutor gets a plain request with the initial id, while a PageDataProxy is always
     * restarted through reFresh.
     */
    protected void loadInitialData() {
        if (mInitialDataProxy instanceof CommonExecutor) {
            ((CommonExecutor) mInitialDataProxy).request(onCreateInitialRequestId());
        } else if (mInitialDataProxy instanceof PageDataProxy) {
            ((PageDataProxy) mInitialDataProxy).reFresh(onCreateInitialRequestId());
        }
    }

    /**
     * Differs from loadInitialData only in passing the REFRESH action to a CommonExecutor; a page
     * proxy gets the same reFresh call in all three methods.
     */
    protected void refreshData() {
        if (mInitialDataProxy instanceof CommonExecutor) {
            ((CommonExecutor) mInitialDataProxy).request(onCreateInitialRequestId(), Action.fromDefault(Action.NetActionType.REFRESH));
        } else if (mInitialDataProxy instanceof PageDataProxy) {
            ((PageDataProxy) mInitialDataProxy).reFresh(onCreateInitialRequestId());
        }
    }

    protected void refreshDataAuto() {
        if (mInitialDataProxy instanceof CommonExecutor) {
            ((CommonExecutor) mInitialDataProxy).request(onCreateInitialRequestId(), Action.fromDefault(Action.NetActionType.REFRESH_AUTO));
        } else if (mInitialDataProxy instanceof PageDataProxy) {
            ((PageDataProxy) mInitialDataProxy).reFresh(onCreateInitialRequestId());
        }
    }


    /**
     * The default is an unchecked cast, so without an override the data is passed on unchanged and
     * any type mismatch only surfaces where the delegate uses it.
     */
    protected VD transformUIData(D data) {
        return (VD) data;
    }


    protected abstract UseCaseExecutor<ID, ? extends Action.ActionExecutorParameter, D> onCreateDataProxy();

    protected abstract ID onCreateInitialRequestId();


    /**
     * Set in bindDataProxy; the bound wrapper reads it on every result, so results reach the
     * callback created most recently.
     */
    private Action.ActionCallBack<ID, D, Action.NetExecutorParameter<ID, D, ?>> dataCallback;

    @NonNull
    protected Action.ActionCallBack<ID, D, Action.NetExecutorParameter<ID, D, ?>> onCreateDataCallback() {
        return new CommonDataLoadCallbackImpl();
    }

    protected void onRefreshSuccessed(ID id, D data) {

    }


    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();
        if (bindDataProxyEnable()) {
            // A null proxy aborts binding with a RuntimeException.
            mInitialDataProxy = (BasicExecutor) onCreateDataProxy();
            if (mInitialDataProxy == null) {
                throw new RuntimeException("onCreateDataProxy return null");
            }
            dataCallback = onCreateDataCallback();
            // The wrapper only forwards both outcomes to dataCallback.
            mInitialDataProxy.bind(new Action.ActionCallBack<ID, D, Action.NetExecutorParameter<ID, D, ? extends Action.NetCallBackInterface<ID, D>>>() {
                @Override
                public void onFailed(ID commandType, Action.NetExecutorParameter<ID, D, ? extends Action.NetCallBackInterface<ID, D>> param, ApiException msg) {
                    dataCallback.onFailed(commandType, param, msg);
                }

                @Override
                public void onSuccess(ID commandType, Action.NetExecutorParameter<ID, D, ? extends Action.NetCallBackInterface<ID, D>> param, D data) {
                    dataCallback.onSuccess(commandType, param, data);
                }
            });
        }
    }

    /**
     * Each handler looks up the delegate and leaves the UI alone when it is null, as after
     * onDestroyView released it; successful results still update mInitialData.
     */
    protected class CommonDataLoadCallbackImpl extends Action.DefaultNetActionCallBack<ID, D> {

        @Override
        public void onLoadFailed(ID requestId, ApiException msg) {
            V delegate = getViewDelegate();
            if (delegate != null) {
                delegate.resumeEnable();
                delegate.showLoadError(msg.getDisplayMessage());
            }
        }

        @Override
        public void onRefreshFailed(ID requestId, ApiException msg) {
            V delegate = getViewDelegate();
            if (delegate != null) {
                delegate.resumeEnable();
                delegate.showRefreshError(msg.getDisplayMessage());
                delegate.showRefreshViewIfNecessary(false);
            }
        }

        @Override
        public void onLoadSuccess(ID requestId, D data) {
            mInitialData = data;
            V delegate = getViewDelegate();
            if (delegate != null) {
                delegate.showDataView();
                delegate.setInitialData(transformUIData(data));
                delegate.resumeEnable();
            }
        }

        @Override
        public void onRefreshSuccess(ID requestId, D data) {
            mInitialData = data;
            V delegate = getViewDelegate();
            if (delegate != null) {
                // Null or an empty List counts as empty: an empty list shows the empty view, while
                // a list of three items goes to showDataView; onRefreshSuccessed runs only while a
                // delegate exists.
                if (data == null || (data instanceof List && ((List) data).isEmpty())) {
                    delegate.showRefreshViewIfNecessary(false);
                    delegate.showEmptyView();
                    delegate.resumeEnable();
                } else {
                    showDataView(delegate, data);
                }
                onRefreshSuccessed(requestId, data);
            }
        }

        /**
         * Hides the refresh indicator, shows the data view, then sets the converted data and
         * re-enables the delegate.
         */
        private void showDataView(V delegate, D data) {
            delegate.showRefreshViewIfNecessary(false);
            delegate.showDataView();
            delegate.setInitialData(transformUIData(data));
            delegate.resumeEnable();
        }

        @Override
        public void onLoadMoreSuccess(ID requestId, D data) {

        }

        /**
         * Unlike onRefreshSuccess, null data goes to showDataView, and the empty-list branch only
         * shows the empty view.
         */
        @Override
        public void onAutoRefreshSuccess(ID requestId, D data) {
            //TODO 连错误也不需要显示的刷新
            mInitialData = data;
            V delegate = getViewDelegate();
            if (delegate != null) {
                if (data instanceof List) {
                    List d = (List) data;
                    if (d.isEmpty()) {
                        delegate.showEmptyView();
                    } else {
                        showDataView(delegate, data);
                    }
                } else {
                    showDataView(delegate, data);
                }
            }
        }

        @Override
        public void onRetrySuccess(ID requestId, D data) {

        }


        @Override
        public void onAutoRefreshFailed(ID requestId, ApiException msg) {

        }

        @Override
        public void onLoadMoreFailed(ID requestId, ApiException msg) {

        }

        @Override
        public void onRetryFailed(ID requestId, ApiException msg) {

        }
    }


    @Override
    protected void unbindDataProxy() {
        // unbind(true) comes first; clearing the field makes later load and refresh calls fall
        // through both instanceof checks, and super then releases listeners and the other proxies.
        if (mInitialDataProxy != null) {
            mInitialDataProxy.unbind(true);
            mInitialDataProxy = null;
        }
        super.unbindDataProxy();
    }

    /**
     * Subclasses can return an instance of this from createViewCallback to connect the delegate's
     * retry and refresh actions.
     */
    public class CommonDelegateCallbackImpl implements CommonViewDelegate.CommonViewDelegateCallback {

        @Override
        public void onRetry() {
            V delegate = getViewDelegate();
            delegate.showLoadingView();
            loadInitialData();
        }

        @Override
        public void onRefresh() {
            // The refresh indicator is shown before the request; the refresh success and failure
            // handlers hide it with showRefreshViewIfNecessary(false).
            getViewDelegate().showRefreshViewIfNecessary(true);
            refreshData();
        }
    }
}
