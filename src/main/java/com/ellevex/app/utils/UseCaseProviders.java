/*
 * Static factories that wrap a use-case class and an interactor marker into the callback or loader
 * types the data layer expects. The methods differ only in which wrapper they return and which
 * generic shape it advertises: factor and data, factor only, data only, or a paged loader taking a
 * factor. Callers choose by whether their request takes a factor.
 */
package com.ellevex.app.utils;

import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.interactor.usecase.Marker;
import com.ellevex.domain.interactor.usecase.UseCase;

public class UseCaseProviders {

    public static <FACTOR, DATA> RequestCallback.LoadCallback<FACTOR, DATA> createFactorDataProvider(
            Class<? extends UseCase> useCaseClazz, Marker interactorApi) {
        return new ClassBasedUseCaseFactory(useCaseClazz, interactorApi);
    }

    public static <FACTOR> RequestCallback.VoidFactorLoadCallback<FACTOR> createFactorProvider(
            Class<? extends UseCase> useCaseClazz, Marker interactorApi) {
        return new ClassBasedFactory(useCaseClazz, interactorApi);
    }

    public static <DATA> RequestCallback.VoidLoadCallback<DATA> createDataProvider(
            Class<? extends UseCase> useCaseClazz, Marker interactorApi) {
        // ClassUseCaseSingleProvider ignores factors: createRequest passes only the class and the
        // marker.
        return new ClassUseCaseSingleProvider(useCaseClazz, interactorApi);
    }

    public static <FACTOR, DATA> PagedLoader.PagedLoaderImpl<FACTOR, DATA> createFactorActionProvider(
            Class<? extends UseCase> useCaseClazz, Marker interactorApi) {
        // The returned loader passes the factor and the paged action to the use case only when the
        // factor is non-null.
        return new UseCaseWithFactorProvider(useCaseClazz, interactorApi);
    }
}
