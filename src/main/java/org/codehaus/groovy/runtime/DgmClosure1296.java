/*
 * Links spread on a Map receiver to DefaultGroovyMethods.spread(Map), which produces a SpreadMap.
 * The target takes no arguments beyond the receiver, so invoke ignores args entirely, and
 * doMethodInvoke calls coerceArgumentsToClasses before making the same call. The handle built from
 * buildMethodType is resolved once and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.SpreadMap;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1296 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "spread", buildMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1296(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // Casting to Map throws ClassCastException for any other non-null receiver; null passes
        // the cast.
        return DefaultGroovyMethods.spread((Map) object);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.spread((Map) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        Class<?>[] parameters = {
            Map.class
        };
        // The one-element parameter array means the handle takes just the Map and returns a
        // SpreadMap.
        return MethodType.methodType(SpreadMap.class, parameters);
    }
}
