/*
 * Builds executors and page-data proxies whose only custom behaviour is how they create a use
 * case. Each factory method returns an anonymous subclass whose createUseCase forwards the
 * captured use-case class, interactor API and per-request arguments to
 * UseCaseFactory.createUseCase. The returned object calls createUseCase itself whenever it needs a
 * use case, so the class and API captured here serve every request made through it. Where the hook
 * takes a factor, a null factor selects the shorter factory overload and a non-null one passes the
 * factor along.
 */
package com.ellevex.app.utils;

import com.ellevex.app.core.UseCaseFactory;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.domain.interactor.basic.InteractorApi;
import com.ellevex.app.domain.interactor.basic.UseCase;

public class UseCaseHelper {
    /**
     * Returns a CommonExecutor whose action parameter type is fixed to ActionExecutorParameter
     * over ActionType and ActionCallBack; each use case is built from the class and the request's
     * factor only.
     */
    public static <FACTOR,DATA> CommonExecutor<FACTOR,Action.ActionExecutorParameter<Action.ActionType,Action.ActionCallBack>,DATA> createCommonExecutor(final Class<? extends UseCase> useCaseClazz, final Object interactorApi){
        return new CommonExecutor<FACTOR,Action.ActionExecutorParameter<Action.ActionType,Action.ActionCallBack>,DATA>(){
            @Override
            protected UseCase createUseCase(FACTOR factor) {
                return UseCaseFactory.createUseCase(useCaseClazz,factor);
            }
        };
    }

    public static <FACTOR,DATA> CommonExecutor.DefaultExecutor<FACTOR,DATA> createDefaultExecutor(final Class<? extends UseCase> useCaseClazz, final InteractorApi interactorApi){
        return new CommonExecutor.DefaultExecutor<FACTOR, DATA>() {
            @Override
            protected UseCase createUseCase(FACTOR factor) {
                // Example: request(null) leads to createUseCase(clazz, api), while request(remark)
                // leads to createUseCase(clazz, api, remark).
                return factor==null?UseCaseFactory.createUseCase(useCaseClazz,interactorApi):UseCaseFactory.createUseCase(useCaseClazz,interactorApi,factor);
            }
        };
    }

    public static <FACTOR> CommonExecutor.DefaultNoDataExecutor<FACTOR> createNoDataExecutor(final Class<? extends UseCase> useCaseClazz, final InteractorApi interactorApi){
        return new CommonExecutor.DefaultNoDataExecutor<FACTOR>() {
            @Override
            protected UseCase createUseCase(FACTOR o) {
                // Same null-factor rule as the default executor, for executors that deliver no
                // result data.
                return o==null?UseCaseFactory.createUseCase(useCaseClazz,interactorApi):UseCaseFactory.createUseCase(useCaseClazz,interactorApi,o);
            }
        };
    }

    public static <DATA> CommonExecutor.SingleExecutor<DATA> createSingleExecutor(final Class<? extends UseCase> useCaseClazz,final InteractorApi interactorApi){
        return new CommonExecutor.SingleExecutor<DATA>() {
            @Override
            protected UseCase createUseCase() {
                // The hook takes no argument, so every use case is built from the captured class
                // and API alone.
                return UseCaseFactory.createUseCase(useCaseClazz,interactorApi);
            }
        };
    }

    public static <FACTOR,DATA> PageDataProxy.BasicPageDataProxy<FACTOR,DATA> createDefaultPageDataProxy(final Class<? extends UseCase> useCaseClazz, final InteractorApi interactorApi){
        return new PageDataProxy.BasicPageDataProxy<FACTOR, DATA>() {
            @Override
            protected UseCase createUseCase(FACTOR factor, Action.LoadPageActionParameter<FACTOR, DATA, ? extends Action.NetCallBackInterface<FACTOR, DATA>> action) {
                // With a factor, both the factor and the page-load action reach the factory, so
                // the use case can read the paging state carried by the action; a null factor
                // drops the action as well.
                return factor ==null? UseCaseFactory.createUseCase(useCaseClazz,interactorApi):UseCaseFactory.createUseCase(useCaseClazz,interactorApi,factor,action);
            }
        };
    }

    public static <DATA> PageDataProxy.SingelPageDataProxy<DATA> createSinglePageDataProxy(final Class<? extends UseCase> useCaseClazz,final InteractorApi interactorApi){
        return new PageDataProxy.SingelPageDataProxy<DATA>() {
            @Override
            protected UseCase createUseCase(Action.LoadPageActionParameter actionParameter) {
                // The single action parameter is passed twice, filling both the factor slot and
                // the action slot of the factory call.
                return UseCaseFactory.createUseCase(useCaseClazz,interactorApi,actionParameter,actionParameter);
            }
        };
    }
}
