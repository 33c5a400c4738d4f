/*
 * Exposes DefaultGroovyMethods.indexed on an Iterable receiver with no further arguments. invoke
 * and doMethodInvoke differ only in whether argument coercion runs first, and TARGET holds a
 * handle to the same static method for callers that use method handles.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1000 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "indexed", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1000(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // The receiver must be an Iterable, or the cast throws ClassCastException before indexed
        // runs.
        return DefaultGroovyMethods.indexed((Iterable) object);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.indexed((Iterable) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType targetType() {
        // A single Iterable parameter with a Map result picks the one-argument indexed overload.
        final Class<?>[] parameters = new Class<?>[] {Iterable.class};
        return MethodType.methodType(Map.class, parameters);
    }
}
