/*
 * Creates use cases through reflection. It puts the shared executor and scheduler provider ahead
 * of the caller's arguments and then finds a constructor that accepts the whole list.
 */
package com.ellevex.app.bus;

import com.ellevex.data.util.ReflectionUtils;
import com.ellevex.domain.interactor.usecase.UseCase;

import java.lang.reflect.Constructor;

public class UseCaseFactory {


    public static <T extends UseCase> T createUseCase(Class<T> useCaseClass, Object... fields){
        // the first two constructor arguments are always the executor and the scheduler provider
        Object[] params = new Object[fields == null ? 2 : (2 + fields.length)];
        params[0] = ApiRepositories.getNetworkClient();
        params[1] = ApiRepositories.getScheduler();
        // For createUseCase(X.class, "a", 3), params has length 4, and "a" and 3 land at indexes 2
        // and 3; a null varargs array leaves only the two shared objects.
        if(params.length > 2){
            System.arraycopy(fields, 0, params, 2, params.length - 2);
        }
        T useCase;
        try {
            Constructor<T> constructor = ReflectionUtils.findConstructor(useCaseClass, params);
            // Lets non-public constructors be used as well.
            constructor.setAccessible(true);
            useCase = (T) constructor.newInstance(params);
        } catch (Exception e) {
            // Any failure is rethrown as IllegalStateException naming the class: no matching
            // constructor, denied access, or an exception thrown by the constructor.
            throw new IllegalStateException("Cannot create " + useCaseClass.getName(), e);
        }
        return useCase;
    }
}
