/*
 * Builds any UseCase subclass by reflection, prepending the shared thread executor and UI thread
 * to the caller's arguments and choosing a matching constructor.
 */
package com.ellevex.app.core;

import com.ellevex.app.data.utils.ClassConstructorLoader;
import com.ellevex.app.domain.interactor.basic.UseCase;

import java.lang.reflect.Constructor;

public class UseCaseFactory {
    public static <T extends UseCase> T createUseCase(Class<T> clz, Object... args) {
        // The thread executor and post-execution thread are always the first two constructor arguments
        Object[] wrapped = new Object[args == null ? 2 : args.length + 2];
        wrapped[0] = ApplicationModule.provideThreadExecutor();
        wrapped[1] = ApplicationModule.getPostExecutionThread();
        if (wrapped.length > 2) {
            // For createUseCase(X.class, a, b) the array becomes [executor, uiThread, a, b].
            System.arraycopy(args, 0, wrapped, 2, wrapped.length - 2);
        }
        T o = null;
        try {
            Constructor<T> constructor = ClassConstructorLoader.getAppropriateConstructor(clz, wrapped);
            constructor.setAccessible(true);
            o = constructor.newInstance(wrapped);
        } catch (Exception e) {
            // Any reflection failure, including no matching constructor, is rethrown unchecked
            // with the class name and the cause.
            throw new IllegalStateException("Unable to create use case " + clz.getName(), e);
        }
        return o;
    }

}
