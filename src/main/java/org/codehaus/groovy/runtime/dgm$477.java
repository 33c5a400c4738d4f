/*
 * Exposes the argument-free sum over a long array, returning long, as a Groovy meta method. The
 * static block resolves the matching MethodHandle for getTargetMethodHandle. invoke and
 * doMethodInvoke cast the receiver to long[] and call ArrayGroovyMethods.sum directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$477 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$477(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((long[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // The coerced arguments are dropped because sum(long[]) takes none beyond the receiver.
        // The long result is boxed to Long on return.
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((long[])target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { long[].class };
        // The return type is part of the lookup key, so long.class must match the declared return
        // of sum(long[]).
        return MethodType.methodType(long.class, parameters);
    }

}
