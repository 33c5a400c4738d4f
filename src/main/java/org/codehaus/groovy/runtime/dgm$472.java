/*
 * Makes ArrayGroovyMethods.sum(int[], IntUnaryOperator) available as a Groovy meta method.
 * getTargetMethodHandle returns the static MethodHandle, typed (int[], IntUnaryOperator) returning
 * int. The two invoke paths cast and call sum directly, doMethodInvoke after coercing the
 * arguments.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.IntUnaryOperator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$472 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$472(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((int[])target, (IntUnaryOperator)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // The cast applies to the coerced array, not to args. A value that
        // coerceArgumentsToClasses turns into an IntUnaryOperator passes here even where the raw
        // argument would fail the cast in invoke.
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((int[])target, (IntUnaryOperator)coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { int[].class, IntUnaryOperator.class };
        return MethodType.methodType(int.class, parameters);
    }

}
