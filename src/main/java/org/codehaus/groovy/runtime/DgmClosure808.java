/*
 * Exposes DefaultGroovyMethods.dropWhile(Iterable, Closure) as a GeneratedMetaMethod taking an
 * Iterable receiver and a Closure argument. Both paths cast the receiver to Iterable and args[0]
 * to Closure, and only doMethodInvoke coerces the arguments first. The static initializer looks up
 * a MethodHandle to that static method once and every instance returns it.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure808 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure808(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // args[0] is cast, not converted. Anything other than a Closure or null throws
        // ClassCastException here.
        return DefaultGroovyMethods.dropWhile((Iterable) object, (Closure) (args[0]));
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] coercedArgumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.dropWhile((Iterable) object, (Closure) (coercedArgumentArray[0]));
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            final Class<?> returnType = Collection.class;
            // The Collection return type differs from the Iterable receiver type. findStatic needs
            // the exact (Iterable, Closure)Collection signature to resolve the method.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "dropWhile", MethodType.methodType(returnType, new Class<?>[]{Iterable.class, Closure.class}));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
