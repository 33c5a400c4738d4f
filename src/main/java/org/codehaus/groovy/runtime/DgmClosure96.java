/*
 * Binds the each helper for primitive byte arrays with a java.util.function.Consumer into a meta
 * method. It sits next to the Closure variant and differs from it only in the second parameter
 * type, which both the casts and the handle type reflect.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta methods calling {@link ArrayGroovyMethods#each(byte[], java.util.function.Consumer)}.
 */
public class DgmClosure96 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The exact type is (byte[],Consumer)byte[]. The Closure-taking each has a different
            // type, so this lookup cannot bind it by mistake.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "each", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure96(final String name, final CachedClass cachedClass, final Class returnClass, final Class[] parameters) {
        super(name, cachedClass, returnClass, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A Closure that does not implement Consumer fails at this cast. An empty arguments array
        // throws ArrayIndexOutOfBoundsException before the cast runs.
        return ArrayGroovyMethods.each((byte[]) object, (java.util.function.Consumer) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        // Coercion happens first so that a converted argument can pass the Consumer cast, while
        // invoke uses the caller's value as is.
        return ArrayGroovyMethods.each((byte[]) object, (java.util.function.Consumer) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Lists byte[] as the return type, matching the direct calls above, which return the
        // helper's byte[] result.
        return MethodType.methodType(
                byte[].class,
                new Class[]{
                        byte[].class,
                        java.util.function.Consumer.class
                }
        );
    }
}
