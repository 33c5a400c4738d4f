/*
 * Exposes DefaultGroovyMethods.inject for an Iterable receiver and a Closure as a meta-method
 * returning Object. invoke calls the static method with plain casts, doMethodInvoke coerces the
 * arguments first, and the cached handle covers the same overload.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1007 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The name inject has several overloads; the (Iterable, Closure) to Object type picks
            // this one and must stay in step with the casts in both invoke methods.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "inject", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1007(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        return DefaultGroovyMethods.inject((Iterable) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        // After coercion, args[0] must be a Closure, or this cast throws ClassCastException.
        return DefaultGroovyMethods.inject((Iterable) object, (Closure) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] {Iterable.class, Closure.class};
        return MethodType.methodType(Object.class, parameters);
    }
}
