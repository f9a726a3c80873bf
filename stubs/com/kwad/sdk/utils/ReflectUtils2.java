// Stand-in for the ad SDK's reflection helpers: look up a class, call a static method by name.
package com.kwad.sdk.utils;

import java.lang.reflect.Method;

public final class ReflectUtils2 {
    public static Class<?> classForName(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object callMethod(Class<?> type, String name, Object... args) throws Exception {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                return method.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
