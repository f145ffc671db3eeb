package com.ellevex.data.util;

import java.lang.reflect.Constructor;

public class ReflectionUtils {

    /**
     * The first declared constructor that takes exactly these arguments: same count, each argument
     * an instance of its parameter type (boxed for primitives), and null only for reference types.
     *
     * @throws NoSuchMethodException when no constructor fits
     */
    @SuppressWarnings("unchecked")
    public static <T> Constructor<T> findConstructor(Class<T> type, Object[] args) throws NoSuchMethodException {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length != args.length) continue;
            boolean fits = true;
            for (int i = 0; i < params.length && fits; i++) {
                fits = args[i] == null ? !params[i].isPrimitive() : box(params[i]).isInstance(args[i]);
            }
            if (fits) return (Constructor<T>) constructor;
        }
        throw new NoSuchMethodException(type.getName() + ": no constructor for " + args.length + " arguments");
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
