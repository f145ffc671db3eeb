/*
 * Runs one-off requests. request calls the inherited execute with a null action, and requestWith
 * passes the caller's action along. The subclass's buildRequest builds the request from the factor
 * alone, because createUseCase drops the action. The nested classes fix the type parameters to
 * LoadNetAction holders, with a Void factor or Void data.
 */
package com.ellevex.data.proxy;

import com.ellevex.domain.interactor.usecase.UseCase;

/**
 * 网络回调类
 * 继承此类来实现网络调用
 */
public abstract class RequestCallback<FACTOR, ACT extends NetActions.ActionHolder, DATA> extends BaseNetCallback<FACTOR, ACT, DATA> {

    protected RequestCallback() {
    }

    public void request(final FACTOR factor) {
        execute(factor, null);
    }

    public void requestWith(final FACTOR factor, final ACT action) {
        execute(factor, action);
    }

    @Override
    protected UseCase createUseCase(FACTOR factor, ACT action) {
        return buildRequest(factor);
    }

    /**
     * 提供一个网络调用请求，必须实现此方法，通过调用此方法来准备网络调用核心request
     *
     * @return
     */
    protected abstract UseCase buildRequest(FACTOR factor);

    public static abstract class LoadCallback<FACTOR, DATA> extends RequestCallback<FACTOR, NetActions.LoadNetAction<FACTOR, DATA, NetActions.NetCallback<FACTOR, DATA>>, DATA> {
        @Override
        public void request(FACTOR factor) {
            super.request(factor);
        }

        @Override
        public void requestWith(final FACTOR factor, final NetActions.LoadNetAction<FACTOR, DATA, NetActions.NetCallback<FACTOR, DATA>> action) {
            super.requestWith(factor, action);
        }
    }

    /**
     * Void-factor variant: refresh sends no action, and loadWith supplies one with a null factor.
     */
    public static abstract class VoidLoadCallback<DATA> extends RequestCallback<Void, NetActions.LoadNetAction<Void, DATA, NetActions.NetCallback<Void, DATA>>, DATA> {

        public void refresh() {
            super.request(null);
        }

        public void loadWith(NetActions.LoadNetAction<Void, DATA, NetActions.NetCallback<Void, DATA>> action) {
            super.requestWith(null, action);
        }

        @Override
        protected UseCase buildRequest(Void factor) {
            // The Void factor is always null here and is dropped; createRequest takes no input.
            return createRequest();
        }

        protected abstract UseCase createRequest();
    }

    /**
     * Variant for requests whose result carries no data, typed Void, while the factor keeps its
     * type.
     */
    public static abstract class VoidFactorLoadCallback<FACTOR> extends RequestCallback<FACTOR, NetActions.LoadNetAction<FACTOR, Void, NetActions.NetCallback<FACTOR, Void>>, Void> {
        @Override
        public void request(FACTOR factor) {
            super.request(factor);
        }

        @Override
        public void requestWith(FACTOR factor, NetActions.LoadNetAction<FACTOR, Void, NetActions.NetCallback<FACTOR, Void>> action) {
            super.requestWith(factor, action);
        }
    }
}
