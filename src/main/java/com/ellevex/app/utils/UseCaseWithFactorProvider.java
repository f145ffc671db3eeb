/*
 * Paged loader that builds use cases from a stored class and marker through UseCaseFactory. The
 * override taking an ActionHolder narrows it to a PagedNetAction and delegates to the overload.
 * The overload picks the factory call by whether a factor is present.
 */
package com.ellevex.app.utils;

import com.ellevex.app.bus.UseCaseFactory;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.domain.interactor.usecase.Marker;
import com.ellevex.domain.interactor.usecase.UseCase;

final class UseCaseWithFactorProvider extends PagedLoader.PagedLoaderImpl {
    final Class useCaseClass;
    final Marker interactorApi;

    UseCaseWithFactorProvider(Class useCaseClass, Marker interactorApi) {
        this.useCaseClass = useCaseClass;
        this.interactorApi = interactorApi;
    }

    @Override protected UseCase createUseCase(Object factor, NetActions.ActionHolder actionHolder) {
        // The cast throws ClassCastException if the holder is not a PagedNetAction.
        return createUseCase(factor, (NetActions.PagedNetAction) actionHolder);
    }

    protected UseCase createUseCase(Object factor, NetActions.PagedNetAction action) {
        // A null factor uses the two-argument factory call, which drops the action as well.
        if (factor == null) {
            return UseCaseFactory.createUseCase(useCaseClass, interactorApi);
        } else {
            return UseCaseFactory.createUseCase(useCaseClass, interactorApi, factor, action);
        }
    }
}
