/*
 * Wraps DefaultGroovyMethods.collectEntries taking an Iterable receiver, a Map and a Closure as a
 * GeneratedMetaMethod. invoke and doMethodInvoke both pass args[0] as the Map and args[1] as the
 * Closure, in that order, with doMethodInvoke coercing the array first. TARGET caches a handle to
 * the same three-parameter overload.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure721 extends GeneratedMetaMethod {
    public DgmClosure721(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] args) {
        // At least two arguments are needed; the order matters, because swapping the Map and the
        // Closure fails the casts with ClassCastException.
        return DefaultGroovyMethods.collectEntries( (Iterable)object, (Map)args[0], (Closure)args[1]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.collectEntries( (Iterable)object, (Map)argumentArray[0], (Closure)argumentArray[1]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectEntries", targetType());
        }
        catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable ex) throws T {
        throw ( T ) ex;
    }

    private static MethodType targetType() {
        // The handle type lists the receiver first and then the arguments in call order, giving
        // (Iterable, Map, Closure)Map.
        final Class<?>[] parameters = {Iterable.class, Map.class, Closure.class};
        return MethodType.methodType(Map.class, parameters);
    }
}
