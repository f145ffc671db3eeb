package com.ellevex.data.util;

import java.lang.reflect.Constructor;

public class ConstructorFinder {

    /**
     * The constructor of type that takes exactly these arguments (see ReflectionUtils).
     */
    public static <T> Constructor<T> find(Class<T> type, Object[] args) throws NoSuchMethodException {
        return ReflectionUtils.findConstructor(type, args);
    }
}
