package com.ellevex.app.data.basic;

import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.interactor.basic.PageSizeValuePair;

/**
 * Groups the action types, callback interfaces and parameter objects passed between views,
 * presenters and executors. A parameter carries an action type and a callback, and results are
 * routed back through that callback by the action type.
 */
public class Action {
    /**
     * action type for a single action of event
     */
    public enum ActionType {
        /**
         * A single action of event
         */
        ACTION
    }

    /**
     * action type for view to call load what data
     * it have [load, retry, refresh, auto refresh, load more]
     */
    public enum NetActionType {
        /**
         * action of event to load data
         */
        LOAD,
        /**
         * RETRY
         */
        RETRY,
        /**
         * action of event to load data for refresh initiative
         */
        REFRESH,
        /**
         * action of event to load data for refresh automatic
         */
        REFRESH_AUTO,
        /**
         * action of event to load more data
         */
        LOAD_MORE
    }

    /**
     * used for action callback, when presenter invoke iPresenterView to send messages,
     * must he can get the right experience for UI to show
     */
    public interface BaseActionCallBack {
    }

    /**
     * when invoke view to change status or show or hide msg, it callback on the callbacks
     *
     * @param <FACTOR> this is a parameter for load factor, can be var and can be null
     * @param <DATA>   this is result to callback for right data models
     */
    public interface NetCallBackInterface<FACTOR, DATA>
            extends ActionCallBack<FACTOR, DATA, NetExecutorParameter<FACTOR, DATA, ? extends NetCallBackInterface<FACTOR, DATA>>> {
        /**
         * must invoked when to net error to show user
         *
         * @param factor    this is a parameter for load factor, can be var and can be null
         * @param exception is the net error for ui to handle what msg it show out and when invoke
         */
        void onAutoRefreshFailed(FACTOR factor, ApiException exception);

        /**
         * load for users transcations successed
         *
         * @param factor this is a parameter for load factor, can be var and can be null
         * @param data   this is result to callback for right data models
         */
        void onAutoRefreshSuccess(FACTOR factor, DATA data);

        /**
         * must invoked when to net error to show user
         *
         * @param factor    this is a parameter for load factor, can be var and can be null
         * @param exception is the net error for ui to handle what msg it show out and when invoke
         */
        void onLoadFailed(FACTOR factor, ApiException exception);

        /**
         * must invoked when to net error to show user
         *
         * @param factor    this is a parameter for load factor, can be var and can be null
         * @param exception is the net error for ui to handle what msg it show out and when invoke
         */
        void onLoadMoreFailed(FACTOR factor, ApiException exception);

        /**
         * load for users transcations successed
         *
         * @param factor this is a parameter for load factor, can be var and can be null
         * @param data   this is result to callback for right data models
         */
        void onLoadMoreSuccess(FACTOR factor, DATA data);

        /**
         * load for users transcations successed
         *
         * @param factor this is a parameter for load factor, can be var and can be null
         * @param data   this is result to callback for right data models
         */
        void onLoadSuccess(FACTOR factor, DATA data);

        /**
         * must invoked when to net error to show user
         *
         * @param factor    this is a parameter for load factor, can be var and can be null
         * @param exception is the net error for ui to handle what msg it show out and when invoke
         */
        void onRefreshFailed(FACTOR factor, ApiException exception);

        /**
         * must invoked when to net error to show user
         *
         * @param factor    this is a parameter for load factor, can be var and can be null
         * @param exception is the net error for ui to handle what msg it show out and when invoke
         */
        void onRetryFailed(FACTOR factor, ApiException exception);

        /**
         * refresh for users transcations successed
         *
         * @param factor this is a parameter for load factor, can be var and can be null
         * @param data   this is result to callback for right data models
         */
        void onRefreshSuccess(FACTOR factor, DATA data);

        /**
         * load for users transcations successed
         *
         * @param factor this is a parameter for load factor, can be var and can be null
         * @param data   this is result to callback for right data models
         */
        void onRetrySuccess(FACTOR factor, DATA data);
    }

    /**
     * Generic result callback. ACT is the parameter object the request was started with, so an
     * implementation can tell which action a result belongs to.
     */
    public interface ActionCallBack<FACTOR, DATA, ACT extends ActionExecutorParameter> extends BaseActionCallBack {
        /**
         * when request API is failed can invoked this method for overrider to get this result
         *
         * @param factor    this is a parameter for load factor, can be var and can be null
         * @param exception is the net error for ui to handle what msg it show out and when invoke
         */
        void onFailed(FACTOR factor, ACT actionType, ApiException exception);

        /**
         * when request API is success can invoked this method for overrider to get this result
         *
         * @param factor this is a parameter for load factor, can be var and can be null
         * @param data   this is result to callback for right data models
         */
        void onSuccess(FACTOR factor, ACT actionType, DATA data);
    }

    /**
     * this callback is default for net to use
     *
     * @param <FACTOR>
     * @param <DATA>
     */
    public static abstract class
    DefaultNetActionCallBack<FACTOR, DATA> implements NetCallBackInterface<FACTOR, DATA> {
        /**
         * Routes the generic failure to the hook that matches act.actionType. A null act or null
         * action type drops the result with no callback at all. The null check also stops the
         * switch from throwing on a null enum. There is no default case, so a new NetActionType
         * value reaches no hook until a case is added here.
         */
        @Override
        public void onFailed(FACTOR factor,
                             NetExecutorParameter<FACTOR, DATA, ? extends NetCallBackInterface<FACTOR, DATA>> act,
                             ApiException exception) {
            if (act == null || act.actionType == null) {
                return;
            }
            switch (act.actionType) {
                case LOAD:
                    onLoadFailed(factor, exception);
                    break;
                case LOAD_MORE:
                    onLoadMoreFailed(factor, exception);
                    break;
                case RETRY:
                    onRetryFailed(factor, exception);
                    break;
                case REFRESH:
                    onRefreshFailed(factor, exception);
                    break;
                case REFRESH_AUTO:
                    onAutoRefreshFailed(factor, exception);
                    break;
            }
        }

        /**
         * Uses the same routing as onFailed, but for results. A null act or type means no hook is
         * called, and every NetActionType needs its own case.
         */
        @Override
        public void onSuccess(FACTOR factor,
                              NetExecutorParameter<FACTOR, DATA, ? extends NetCallBackInterface<FACTOR, DATA>> act, DATA data) {
            if (act == null || act.actionType == null) {
                return;
            }
            switch (act.actionType) {
                case LOAD:
                    onLoadSuccess(factor, data);
                    break;
                case LOAD_MORE:
                    onLoadMoreSuccess(factor, data);
                    break;
                case RETRY:
                    onRetrySuccess(factor, data);
                    break;
                case REFRESH:
                    onRefreshSuccess(factor, data);
                    break;
                case REFRESH_AUTO:
                    onAutoRefreshSuccess(factor, data);
                    break;
            }
        }
    }

    /**
     * Adapter for callbacks without a factor. The Void argument is dropped and the call goes to
     * the two-argument abstract methods, which subclasses implement instead.
     */
    public static abstract class SingleActionCallBack<ACT extends ActionExecutorParameter<?, SingleActionCallBack>, DATA> implements ActionCallBack<Void, DATA, ACT> {
        @Override
        public void onFailed(Void aVoid, ACT act, ApiException apiException) {
            onFailed(act, apiException);
        }

        @Override
        public void onSuccess(Void aVoid, ACT act, DATA data) {
            onSuccess(act, data);
        }

        public abstract void onFailed(ACT act, ApiException apiException);

        public abstract void onSuccess(ACT act, DATA data);
    }

    /**
     * Dispatches the same way as DefaultNetActionCallBack, for calls without a factor. The factor
     * type is Void, so the hooks always receive null.
     */
    public static abstract class DefaultSingleNetActionCallBack<DATA> implements NetCallBackInterface<Void, DATA> {
        @Override
        public void onFailed(Void aVoid, NetExecutorParameter<Void, DATA, ? extends NetCallBackInterface<Void, DATA>> act, ApiException exception) {
            if (act == null || act.actionType == null) {
                return;
            }
            switch (act.actionType) {
                case LOAD:
                    onLoadFailed(null, exception);
                    break;
                case LOAD_MORE:
                    onLoadMoreFailed(null, exception);
                    break;
                case RETRY:
                    onRetryFailed(null, exception);
                    break;
                case REFRESH:
                    onRefreshFailed(null, exception);
                    break;
                case REFRESH_AUTO:
                    onAutoRefreshFailed(null, exception);
                    break;
            }
        }

        @Override
        public void onSuccess(Void aVoid, NetExecutorParameter<Void, DATA, ? extends NetCallBackInterface<Void, DATA>> act, DATA data) {
            if (act == null || act.actionType == null) {
                return;
            }
            switch (act.actionType) {
                case LOAD:
                    onLoadSuccess(null, data);
                    break;
                case LOAD_MORE:
                    onLoadMoreSuccess(null, data);
                    break;
                case RETRY:
                    onRetrySuccess(null, data);
                    break;
                case REFRESH:
                    onRefreshSuccess(null, data);
                    break;
                case REFRESH_AUTO:
                    onAutoRefreshSuccess(null, data);
                    break;
            }
        }
    }

    /**
     * base parameter to invoke presenter, and it contain two parameter one is data actionType, another is action callbacks
     * invoke callback you can know the action is failed or success
     *
     * @param <AC> this is data load action type for out side setting its param
     * @param <C>  is the callbacks call for service invoked
     */
    public static class
    ActionExecutorParameter<AC, C extends BaseActionCallBack> {
        /**
         * for call back when used
         */
        public AC actionType;
        /**
         * for public call and parameter in and return event use
         */
        public C callBack;

        /**
         * No argument is checked, and both fields are public and may be reassigned later. The
         * callback may be null, as the fromDefault and fromPageDefault overloads without a
         * callback show.
         */
        public ActionExecutorParameter(AC actionType, C callBack) {
            this.actionType = actionType;
            this.callBack = callBack;
        }
    }

    /**
     * default parameter must used to load default executor activity, normal need add load action for map to this
     * parameter used, when used it must override
     *
     * @param <FACTOR> loader factor such as id for data to paging user infos details
     * @param <DATA>   return data type for out side
     * @param <C>      the callback when load data to return data to out side
     */
    public static class NetExecutorParameter<FACTOR, DATA, C extends NetCallBackInterface<FACTOR, DATA>>
            extends ActionExecutorParameter<NetActionType, C> {

        public NetExecutorParameter(NetActionType netActionType, C callBack) {
            super(netActionType, callBack);
        }
    }

    /**
     * Narrows the callback to DefaultNetActionCallBack, so results for this parameter are routed
     * by action type to the specific hooks.
     */
    public static class LoadActionParmeter<FACTOR, DATA, C extends DefaultNetActionCallBack<FACTOR, DATA>>
            extends NetExecutorParameter<FACTOR, DATA, C> {

        public LoadActionParmeter(NetActionType netActionType, C callBack) {
            super(netActionType, callBack);
        }
    }

    /**
     * loading page use data actionType, header and pagesize
     *
     * @param <FACTOR> loader factor such as id for data to paging user infos details
     * @param <DATA>   return data type for out side
     * @param <C>      the callback when load data to return data to out side
     */
    public static class LoadPageActionParameter<FACTOR, DATA, C extends NetCallBackInterface<FACTOR, DATA>>
            extends NetExecutorParameter<FACTOR, DATA, C>
            implements PageSizeValuePair {

        public int page;
        public int pageSize;

        public LoadPageActionParameter(NetActionType netActionType, C callBack, int page, int pageSize) {
            super(netActionType, callBack);
            this.page = page;
            this.pageSize = pageSize;
        }

        /**
         * Equality checks only the concrete class, page and pageSize. The action type and callback
         * are ignored, so a LOAD and a LOAD_MORE parameter for the same page are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LoadPageActionParameter<? extends FACTOR, ? extends DATA, ? extends C> that = (LoadPageActionParameter<? extends FACTOR, ? extends DATA, ? extends C>) o;
            if (page != that.page) return false;
            return pageSize == that.pageSize;

        }

        /**
         * Kept in step with equals. For example, page 2 and pageSize 20 give 31 * 2 + 20 = 82.
         * Because page and pageSize are mutable, an instance used as a hash key must not be
         * changed while it is stored.
         */
        @Override
        public int hashCode() {
            int result = page;
            result = 31 * result + pageSize;
            return result;
        }

        @Override
        public int getPage() {
            return page;
        }

        @Override
        public int getPageSize() {
            return pageSize;
        }

        /**
         * Setters let one parameter object move to another page between requests. This also
         * changes its equals and hashCode.
         */
        @Override
        public void setPage(int page) {
            this.page = page;
        }

        @Override
        public void setPageSize(int size) {
            this.pageSize = size;
        }
    }

    /**
     * load parameter default . call back
     *
     * @param actionType
     * @param <FACTOR>
     * @param <DATA>
     * @return
     */
    public static <FACTOR, DATA> LoadActionParmeter<FACTOR, DATA, DefaultNetActionCallBack<FACTOR, DATA>> fromDefault(
            NetActionType actionType, CommonNetCallBack<FACTOR, DATA> callBack
    ) {
        // CommonNetCallBack extends DefaultNetActionCallBack, so it satisfies the callback bound.
        // Other callback types are not accepted by this overload.
        return new LoadActionParmeter<>(actionType, callBack);
    }

    /**
     * load parameter default without call back
     *
     * @param actionType
     * @param <FACTOR>
     * @param <DATA>
     * @return
     */
    public static <FACTOR, DATA> LoadActionParmeter<FACTOR, DATA, DefaultNetActionCallBack<FACTOR, DATA>> fromDefault(
            NetActionType actionType
    ) {
        // The callback is null, so anything reading callBack from this parameter has to handle
        // null.
        return new LoadActionParmeter<>(actionType, null);
    }

    /**
     * load page action parameter with call back
     *
     * @param actionType
     * @param <FACTOR>
     * @param <DATA>
     * @return
     */
    public static <FACTOR, DATA> LoadPageActionParameter<FACTOR, DATA, NetCallBackInterface<FACTOR, DATA>> fromPageDefault(
            NetActionType actionType, int page, int pageSize,
            NetCallBackInterface<FACTOR, DATA> callBack
    ) {
        return new LoadPageActionParameter<>(actionType, callBack, page, pageSize);
    }

    /**
     * load page action parameter without call back
     *
     * @param actionType
     * @param <FACTOR>
     * @param <DATA>
     * @return
     */
    public static <FACTOR, DATA> LoadPageActionParameter<FACTOR, DATA, NetCallBackInterface<FACTOR, DATA>> fromPageDefault(
            NetActionType actionType, int page, int pageSize
    ) {
        // The callback is null, so anything reading callBack from this parameter has to handle
        // null.
        return new LoadPageActionParameter<>(actionType, null, page, pageSize);
    }

    /**
     * load page action parameter without call back, page and page size are 0
     *
     * @param actionType
     * @param <FACTOR>
     * @param <DATA>
     * @return
     */
    public static <FACTOR, DATA> LoadPageActionParameter<FACTOR, DATA, NetCallBackInterface<FACTOR, DATA>> fromPageDefault(
            NetActionType actionType
    ) {
        // page and pageSize stay 0 until they are set through setPage and setPageSize.
        return new LoadPageActionParameter<>(actionType, null, 0, 0);
    }

    /**
     * this is get callback interface with just have common callback
     *
     * @param <FACTOR>
     * @param <T>
     */
    public static class CommonNetCallBack<FACTOR, T> extends DefaultNetActionCallBack<FACTOR, T> {
        /**
         * Every hook is an empty no-op, so a subclass overrides only the actions it cares about.
         * Overriding onFailed or onSuccess instead would skip the per-action routing inherited
         * from DefaultNetActionCallBack.
         */
        @Override
        public void onLoadFailed(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onRefreshFailed(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onAutoRefreshFailed(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onLoadMoreFailed(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onRetryFailed(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onLoadSuccess(FACTOR factor, T data) {

        }

        @Override
        public void onLoadMoreSuccess(FACTOR factor, T data) {

        }

        @Override
        public void onRetrySuccess(FACTOR factor, T data) {

        }

        @Override
        public void onRefreshSuccess(FACTOR factor, T data) {

        }

        @Override
        public void onAutoRefreshSuccess(FACTOR factor, T data) {

        }
    }

    /**
     * No-op hooks for the Void-factor variant, so a subclass overrides only what it needs. The
     * factor argument is always null.
     */
    public static class CommonSingleNetCallBack<DATA> extends DefaultSingleNetActionCallBack<DATA> {
        @Override
        public void onLoadFailed(Void aVoid, ApiException exception) {

        }

        @Override
        public void onRefreshFailed(Void aVoid, ApiException exception) {

        }

        @Override
        public void onAutoRefreshFailed(Void aVoid, ApiException exception) {

        }

        @Override
        public void onLoadMoreFailed(Void aVoid, ApiException exception) {

        }

        @Override
        public void onRetryFailed(Void aVoid, ApiException exception) {

        }

        @Override
        public void onLoadSuccess(Void aVoid, DATA data) {

        }

        @Override
        public void onLoadMoreSuccess(Void aVoid, DATA data) {

        }

        @Override
        public void onRetrySuccess(Void aVoid, DATA data) {

        }

        @Override
        public void onRefreshSuccess(Void aVoid, DATA data) {

        }

        @Override
        public void onAutoRefreshSuccess(Void aVoid, DATA data) {

        }
    }

}
