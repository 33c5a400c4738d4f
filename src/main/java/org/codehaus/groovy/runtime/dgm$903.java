/*
 * Routes meta method calls to DefaultGroovyMethods.findResult(Map, Closure): the receiver is cast
 * to Map and the first argument to Closure. Both invoke paths and the cached TARGET handle point
 * at the same static method.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$903 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$903(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.findResult(
                (Map) target,
                (groovy.lang.Closure) args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        // Coercion runs before the cast, so the cast applies to the coerced element rather than
        // the raw argument.
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Map) target,
                (groovy.lang.Closure) coercedArgs[0]
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildType() {
        Class<?>[] parameterTypes = new Class<?>[] {Map.class, Closure.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
