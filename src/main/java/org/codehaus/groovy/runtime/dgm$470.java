/*
 * Binds the argument-free sum over an int array, returning int, as a Groovy meta method.
 * getTargetMethodHandle returns the handle looked up in the static block. invoke and
 * doMethodInvoke cast the receiver to int[] and call ArrayGroovyMethods.sum themselves.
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
public class dgm$470 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$470(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The primitive int result is autoboxed to Integer because invoke returns Object.
        return ArrayGroovyMethods.sum((int[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((int[])target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // The type must list exactly the parameters of the wanted overload, here only int[].
        Class<?>[] parameters = new Class<?>[] { int[].class };
        return MethodType.methodType(int.class, parameters);
    }

}
