/*
 * Wraps ArrayGroovyMethods.sum(float[], FloatUnaryOperator) as a Groovy meta method on float[]
 * receivers. One MethodHandle, looked up by exact type when the class initializes, is shared by
 * every instance through getTargetMethodHandle. invoke and doMethodInvoke bypass it and call sum
 * directly.
 */
package org.codehaus.groovy.runtime;

import groovy.util.function.FloatUnaryOperator;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$469 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$469(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((float[])target, (FloatUnaryOperator)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((float[])target, (FloatUnaryOperator)coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked lookup exception such as
     * NoSuchMethodException leaves the static block unwrapped. The block still ends in a throw, so
     * the compiler counts TARGET as definitely assigned.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { float[].class, FloatUnaryOperator.class };
        return MethodType.methodType(float.class, parameters);
    }

}
