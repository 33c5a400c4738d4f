/*
 * Binds the argument-free sum over a float array as a Groovy meta method for float[] receivers.
 * The static initializer resolves a MethodHandle typed (float[]) returning float, which
 * getTargetMethodHandle returns. Both invoke paths cast the receiver and call
 * ArrayGroovyMethods.sum directly.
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
public class dgm$467 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$467(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((float[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // No arguments reach the target, so the array returned here is not used. The float result
        // is boxed to Float on return.
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((float[])target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { float[].class };
        return MethodType.methodType(float.class, parameters);
    }

}
