/*
 * Builds a use case of the fixed class against the fixed Marker for a void-factor load callback,
 * passing the factor to UseCaseFactory only when one is given.
 */
package com.ellevex.app.utils;

import com.ellevex.app.bus.UseCaseFactory;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.interactor.usecase.Marker;
import com.ellevex.domain.interactor.usecase.UseCase;

final class ClassBasedFactory extends RequestCallback.VoidFactorLoadCallback {

    final Class clazz;

    final Marker repository;

    ClassBasedFactory(Class clazz, Marker repository) {
        this.clazz = clazz;
        this.repository = repository;
    }

    @Override
    protected UseCase buildRequest(final Object factor) {
        // A null factor picks the two-argument createUseCase overload, so the use case is built
        // without a factor.
        if (null == factor) {
            return UseCaseFactory.createUseCase(clazz, repository);
        } else {
            return UseCaseFactory.createUseCase(clazz, repository, factor);
        }
    }
}
