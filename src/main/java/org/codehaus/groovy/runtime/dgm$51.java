/*
 * Exposes ArrayGroovyMethods.collectEntries(Object[], Map) to Groovy's meta-method dispatch. The
 * receiver becomes the array and the first call argument becomes the Map. invoke casts both as
 * given, while doMethodInvoke first runs the arguments through coerceArgumentsToClasses. A handle
 * to the same target is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.collectEntries(Object[], Map)}.
 */
public class dgm$51 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collectEntries", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$51(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Only arguments[0] is read. A non-Map value fails with ClassCastException, and an empty
        // array fails with ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.collectEntries((Object[]) object, (Map) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.collectEntries((Object[]) object, (Map) argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        // The receiver comes first, then the Map, matching the two-argument static target.
        Class<?>[] parameters = new Class<?>[]{Object[].class, Map.class};
        return MethodType.methodType(Map.class, parameters);
    }
}
