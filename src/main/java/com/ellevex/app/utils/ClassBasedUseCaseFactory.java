/*
 * Builds a use case of the fixed class against the fixed Marker for a load callback, adding the
 * factor to the UseCaseFactory call only when it isn't null.
 */
package com.ellevex.app.utils;

import com.ellevex.app.bus.UseCaseFactory;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.interactor.usecase.Marker;
import com.ellevex.domain.interactor.usecase.UseCase;

final class ClassBasedUseCaseFactory extends RequestCallback.LoadCallback {

    final Class clazz;

    final Marker repository;

    ClassBasedUseCaseFactory(Class clazz, Marker repository) {
        this.clazz = clazz;
        this.repository = repository;
    }

    @Override
    protected UseCase buildRequest(final Object factor) {
        // A null factor selects the overload without a factor argument, so no null value reaches
        // the use case.
        if (null == factor) {
            return UseCaseFactory.createUseCase(clazz, repository);
        } else {
            return UseCaseFactory.createUseCase(clazz, repository, factor);
        }
    }
}
