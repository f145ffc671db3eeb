/*
 * Load callback with no factor. Each call to createRequest builds a request by passing the stored
 * use-case class and interactor marker to UseCaseFactory.
 */
package com.ellevex.app.utils;

import com.ellevex.app.bus.UseCaseFactory;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.interactor.usecase.Marker;
import com.ellevex.domain.interactor.usecase.UseCase;

final class ClassUseCaseSingleProvider extends RequestCallback.VoidLoadCallback {
    final Class useCaseClass;
    final Marker interactorApi;

    ClassUseCaseSingleProvider(Class useCaseClass, Marker interactorApi) {
        this.useCaseClass = useCaseClass;
        this.interactorApi = interactorApi;
    }

    @Override
    protected UseCase createRequest() {
        // A new use case is built on every call, and nothing is cached here.
        return UseCaseFactory.createUseCase(useCaseClass, interactorApi);
    }
}
