/*
 * Defines the action types, callback contracts and action holders that travel with a request. An
 * action holder pairs an ActionType with a callback. When a request finishes, NetCallback and
 * VoidNetCallback turn the generic onActionSuccess or onActionError into one per-type method
 * chosen by the holder's type. SimpleNetCallback makes every per-type method a no-op so subclasses
 * override only the ones they need. PagedNetAction adds mutable page and pageSize fields, and the
 * static factories build plain, callback-less and paged actions.
 */
package com.ellevex.data.proxy;

import app.resume.error.ApiException;
import com.ellevex.domain.interactor.usecase.Counter;

public class NetActions {

    /**
     * PagedLoader treats LOAD and REFRESH as a reset to the base page and LOAD_MORE as a step to
     * the next page. RETRY and REFRESH_AUTO change only which callback method runs.
     */
    public enum ActionType {
        LOAD,       //初始化获取数据
        RETRY,      //重试
        REFRESH,    //刷新获取最新数据
        REFRESH_AUTO,//由系统触发的刷新
        LOAD_MORE   //加载更多
    }

    /**
     * 接受网络调用的事件
     *
     * @param <FACTOR>
     * @param <DATA>
     * @param <ACT>
     */
    public interface NetActionHandler<FACTOR, DATA, ACT extends ActionHolder> extends NetActionMarker {
        /**
         * ACT is the holder whose actionType field the dispatching implementations read to choose
         * a per-type method.
         */
        void onActionSuccess(FACTOR factor, ACT actionType, DATA data);

        void onActionError(FACTOR factor, ACT actionType, ApiException exception);
    }

    /**
     * marker interface
     */
    public interface NetActionMarker {
    }

    /**
     * 接受网络调用的事件
     *
     * @param <FACTOR>
     * @param <DATA>
     */
    public interface NetCallbackListener<FACTOR, DATA> extends NetActionHandler<FACTOR, DATA, NetActionBase<FACTOR, DATA, ? extends NetCallbackListener<FACTOR, DATA>>> {
        /**
         * One success and one error method for each ActionType; the dispatching classes below call
         * at most one of them per finished action.
         */
        void onLoadSuccess(FACTOR factor, DATA data);

        void onRefreshSuccess(FACTOR factor, DATA data);

        void onRefreshAutoSuccess(FACTOR factor, DATA data);

        void onLoadMoreSuccess(FACTOR factor, DATA data);

        void onRetrySuccess(FACTOR factor, DATA data);

        void onLoadError(FACTOR factor, ApiException exception);

        void onRefreshError(FACTOR factor, ApiException exception);

        void onRefreshAutoError(FACTOR factor, ApiException exception);

        void onLoadMoreError(FACTOR factor, ApiException exception);

        void onRetryError(FACTOR factor, ApiException exception);
    }

    /**
     * Inherits dispatch from NetCallback, and all ten per-type methods are empty, so an action
     * type whose method is not overridden is ignored. LoadingResetCallback and newAction build on
     * this.
     */
    public static class SimpleNetCallback<FACTOR, T> extends NetCallback<FACTOR, T> {
        @Override
        public void onLoadSuccess(FACTOR factor, T t) {

        }

        @Override
        public void onLoadMoreSuccess(FACTOR factor, T t) {

        }

        @Override
        public void onRetrySuccess(FACTOR factor, T t) {

        }

        @Override
        public void onRefreshSuccess(FACTOR factor, T t) {

        }

        @Override
        public void onRefreshAutoSuccess(FACTOR factor, T t) {

        }

        @Override
        public void onRefreshError(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onRefreshAutoError(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onLoadMoreError(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onRetryError(FACTOR factor, ApiException exception) {

        }

        @Override
        public void onLoadError(FACTOR factor, ApiException exception) {

        }
    }

    //自动分发
    public abstract static class VoidNetCallback<DATA> implements NetCallbackListener<Void, DATA> {

        /**
         * Same routing as NetCallback, but passes null as the factor to every per-type method
         * instead of the received one, which for Void can only be null anyway.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onActionSuccess(Void factor, NetActionBase<Void, DATA, ? extends NetCallbackListener<Void, DATA>> actionType, DATA data) {
            // A null holder or a null type skips every method with no error, and the switch has no
            // default branch.
            if (actionType != null && actionType.actionType != null) {
                switch (actionType.actionType) {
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
                        onRefreshAutoSuccess(null, data);
                        break;
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onActionError(Void factor, NetActionBase<Void, DATA, ? extends NetCallbackListener<Void, DATA>> actionType, ApiException exception) {
            // Error routing mirrors success routing case for case; the same exception object is
            // passed on unchanged.
            if (actionType != null && actionType.actionType != null) {
                switch (actionType.actionType) {
                    case LOAD:
                        onLoadError(null, exception);
                        break;
                    case LOAD_MORE:
                        onLoadMoreError(null, exception);
                        break;
                    case RETRY:
                        onRetryError(null, exception);
                        break;
                    case REFRESH:
                        onRefreshError(null, exception);
                        break;
                    case REFRESH_AUTO:
                        onRefreshAutoError(null, exception);
                        break;
                }
            }
        }
    }

    //自动分发
    public static abstract class NetCallback<FACTOR, DATA> implements NetCallbackListener<FACTOR, DATA> {
        /**
         * The holder's actionType picks the method: a holder of type REFRESH leads to
         * onRefreshSuccess(factor, data), with factor and data passed through unchanged.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void onActionSuccess(FACTOR factor, NetActionBase<FACTOR, DATA, ? extends NetCallbackListener<FACTOR, DATA>> actionType, DATA data) {
            if (actionType != null && actionType.actionType != null) {
                switch (actionType.actionType) {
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
                        onRefreshAutoSuccess(factor, data);
                        break;
                }
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onActionError(FACTOR factor, NetActionBase<FACTOR, DATA, ? extends NetCallbackListener<FACTOR, DATA>> actionType, ApiException exception) {
            // A null holder or a null type drops the error silently, so no per-type error method
            // runs.
            if (actionType != null && actionType.actionType != null) {
                switch (actionType.actionType) {
                    case LOAD:
                        onLoadError(factor, exception);
                        break;
                    case LOAD_MORE:
                        onLoadMoreError(factor, exception);
                        break;
                    case RETRY:
                        onRetryError(factor, exception);
                        break;
                    case REFRESH:
                        onRefreshError(factor, exception);
                        break;
                    case REFRESH_AUTO:
                        onRefreshAutoError(factor, exception);
                        break;
                }
            }
        }
    }

    /**
     * Both fields are public and mutable. PagedLoader rewrites actionType on one shared holder
     * before each dispatch, and callBack may be null, as newEmptyAction produces.
     */
    public static class ActionHolder<AC, C extends NetActionMarker> {
        public AC actionType;
        public C callBack;

        public ActionHolder(AC actionType, C callBack) {
            this.actionType = actionType;
            this.callBack = callBack;
        }
    }

    /**
     * Fixes the action type to ActionType so the dispatching callbacks can switch on it.
     */
    public static class NetActionBase<FACTOR, DATA, C extends NetCallbackListener<FACTOR, DATA>> extends ActionHolder<ActionType, C> {
        public NetActionBase(ActionType actionType, C callBack) {
            super(actionType, callBack);
        }
    }

    /**
     * Narrows the callback to a NetCallback, which is the holder type RequestCallback.LoadCallback
     * expects.
     */
    public static class LoadNetAction<FACTOR, DATA, C extends NetCallback<FACTOR, DATA>> extends NetActionBase<FACTOR, DATA, C> {
        public LoadNetAction(ActionType actionType, C callBack) {
            super(actionType, callBack);
        }
    }

    /**
     * 分页动作,携带page与pageSize
     *
     * @param <FACTOR>
     * @param <DATA>
     * @param <C>
     */
    public static class PagedNetAction<FACTOR, DATA, C extends NetCallbackListener<FACTOR, DATA>>
            extends NetActionBase<FACTOR, DATA, C>
            implements Counter {
        /**
         * PagedLoader writes these fields directly as well as through the setters, so the fields
         * themselves hold the current paging state.
         */
        public int page;
        public int pageSize;

        public PagedNetAction(ActionType actionType, C callBack, int page, int pageSize) {
            super(actionType, callBack);
            this.page = page;
            this.pageSize = pageSize;
        }

        /**
         * Equality uses only the exact class, page and pageSize. The type and the callback are
         * ignored, so a REFRESH action and a LOAD_MORE action at the same page and size are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PagedNetAction that = (PagedNetAction) o;

            if (page != that.page) return false;
            return pageSize == that.pageSize;
        }

        @Override
        public int hashCode() {
            // Agrees with equals. For example, page 2 with size 20 gives 31*2+20 = 82.
            int result = page;
            result = 31 * result + pageSize;
            return result;
        }

        @Override
        public int getPageIndex() {
            return page;
        }

        @Override
        public int getPageSize() {
            return pageSize;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Takes a SimpleNetCallback but types the holder with the wider NetCallback, so it fits
     * LoadCallback.requestWith.
     */
    public static <FACTOR, DATA>
    LoadNetAction<FACTOR, DATA, NetCallback<FACTOR, DATA>>
    newAction(ActionType actionType, SimpleNetCallback<FACTOR, DATA> callback) {
        return new LoadNetAction<FACTOR, DATA, NetCallback<FACTOR, DATA>>(actionType, callback);
    }

    public static <FACTOR, DATA>
    LoadNetAction<FACTOR, DATA, NetCallback<FACTOR, DATA>>
    newEmptyAction(ActionType actionType) {
        return new LoadNetAction<FACTOR, DATA, NetCallback<FACTOR, DATA>>(actionType, null);
    }

    public static <FACTOR, DATA>
    PagedNetAction<FACTOR, DATA, NetCallbackListener<FACTOR, DATA>>
    newPagedAction(ActionType actionType, int page, int pageSize, NetCallbackListener<FACTOR, DATA> callback) {
        return new PagedNetAction<FACTOR, DATA, NetCallbackListener<FACTOR, DATA>>(actionType, callback, page, pageSize);
    }
}
