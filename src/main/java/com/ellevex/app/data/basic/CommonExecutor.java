package com.ellevex.app.data.basic;

import com.ellevex.app.domain.interactor.basic.UseCase;

/**
 * this is common executor base for app common call to excute useCase and when invoke exe same result to
 * callcack to invent what will be run in view , this is abstract must override a createUseCase
 *
 * @param <FACTOR> loader various
 * @param <ACT>    the action parameter for load data execute
 * @param <DATA>   return data type
 */
public abstract class CommonExecutor<FACTOR, ACT extends Action.ActionExecutorParameter, DATA> extends BasicExecutor<FACTOR, ACT, DATA> {

    protected CommonExecutor() {
        super();
    }

    @Override
    public void request(FACTOR param) {
        // Runs without an action parameter, so excute receives null in its place.
        excute(param, null);
    }

    @Override
    public void request(FACTOR factor, ACT param) {
        excute(factor, param);
    }

    /**
     * The action parameter is ignored, so which use case is built depends on the factor alone.
     */
    @Override
    protected UseCase createUseCase(FACTOR factor, ACT action) {
        return createUseCase(factor);
    }

    /**
     * create useCase for all use cases
     *
     * @param param
     * @return
     */
    protected abstract UseCase createUseCase(FACTOR param);

    /**
     * Executor for requests without a factor. FACTOR is Void, so both request methods pass null as
     * the factor.
     */
    public static abstract class SingleExecutor<DATA> extends CommonExecutor<Void, Action.LoadActionParmeter<Void, DATA, Action.DefaultNetActionCallBack<Void, DATA>>, DATA> {

        public void request() {
            super.request(null);
        }

        public void request(Action.LoadActionParmeter<Void, DATA, Action.DefaultNetActionCallBack<Void, DATA>> parmeter) {
            super.request(null, parmeter);
        }

        @Override
        protected UseCase createUseCase(Void param) {
            return createUseCase();
        }

        protected abstract UseCase createUseCase();
    }

    /**
     * These overrides only delegate. They pin the parameter type to LoadActionParmeter with a
     * DefaultNetActionCallBack.
     */
    public static abstract class DefaultExecutor<FACTOR, DATA> extends CommonExecutor<FACTOR, Action.LoadActionParmeter<FACTOR, DATA, Action.DefaultNetActionCallBack<FACTOR, DATA>>, DATA> {
        @Override
        public void request(FACTOR param) {
            super.request(param);
        }

        @Override
        public void request(FACTOR factor, Action.LoadActionParmeter<FACTOR, DATA, Action.DefaultNetActionCallBack<FACTOR, DATA>> param) {
            super.request(factor, param);
        }
    }

    /**
     * DATA is Void, so success callbacks can only ever receive null data.
     */
    public static abstract class DefaultNoDataExecutor<FACTOR> extends CommonExecutor<FACTOR, Action.LoadActionParmeter<FACTOR, Void, Action.DefaultNetActionCallBack<FACTOR, Void>>, Void> {
        @Override
        public void request(FACTOR param) {
            super.request(param);
        }

        @Override
        public void request(FACTOR factor, Action.LoadActionParmeter<FACTOR, Void, Action.DefaultNetActionCallBack<FACTOR, Void>> param) {
            super.request(factor, param);
        }
    }
}
