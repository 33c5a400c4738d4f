/*
 * Exposes StringGroovyMethods.toLong(CharSequence) as a meta method whose only input is its
 * CharSequence receiver. Callers reach the target either through direct casts in invoke and
 * doMethodInvoke or through the method handle the static block resolves once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1994 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // If no static toLong accepts a CharSequence and returns Long, findStatic throws here
            // and the class cannot initialize.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "toLong", targetType());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public DgmClosure1994(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.toLong((java.lang.CharSequence) object);
    }

    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        // The coerced array is discarded; only the receiver reaches toLong.
        coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.toLong((java.lang.CharSequence) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        //noinspection unchecked
        throw (T) throwable;
    }

    private static MethodType targetType() {
        final Class<?>[] parameters = { CharSequence.class };
        // The return type is the boxed Long, matching the target's declaration exactly as
        // findStatic requires.
        return MethodType.methodType(Long.class, parameters);
    }
}
