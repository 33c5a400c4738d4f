/*
 * Adapts DefaultGroovyMethods.withIndex(Iterable) into a meta method that takes no arguments
 * besides the receiver and returns a List. invoke and doMethodInvoke both cast the receiver to
 * Iterable and ignore the argument values, while getTargetMethodHandle returns the handle found at
 * class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1465 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withIndex", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1465.rethrow(any);
        }
    }

    public DgmClosure1465(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // Any Iterable receiver is accepted here. Anything else fails the cast with
        // ClassCastException.
        return DefaultGroovyMethods.withIndex((Iterable)object);
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        coerceArgumentsToClasses(argume);
        return DefaultGroovyMethods.withIndex((Iterable)object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={Iterable.class};
        // Iterable in and List out distinguishes this overload from the Iterator version, which
        // returns an Iterator.
        return MethodType.methodType(List.class, parameters);
    }
}
