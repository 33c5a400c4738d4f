/*
 * Binds the static times helper, which takes a Number receiver and a Closure and returns nothing,
 * into Groovy's meta-method dispatch. Both invoke paths cast and call the helper directly. A
 * method handle to the helper is resolved once when the class loads.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Method dispatch for
 * {@link DefaultGroovyMethods#times(Number, Closure)}.
 */
public class DgmClosure1341 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
              DefaultGroovyMethods.class, "times",
              targetType());
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    public DgmClosure1341(String name, CachedClass cachedClass,
                          Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        DefaultGroovyMethods.times(((Number) object), ((Closure) args[0]));
        // The helper is void, so this path reports null as the call's result.
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        DefaultGroovyMethods.times(((Number) object),
          ((Closure) argumentArray[0]));
        return null;
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    /**
     * Throws any Throwable unchecked, because the cast to T is erased; the RuntimeException return
     * type only lets callers write throw, so the compiler treats TARGET as definitely assigned.
     */
    private static <T extends Throwable> RuntimeException
    sneakyThrow(Throwable $ex) throws T { throw (T) $ex; }

    private static MethodType targetType() {
        Class<?>[] params = new Class<?>[] { Number.class,
          Closure.class
        };
        return MethodType.methodType(void.class, params);
    }
}
