/*
 * Exposes ArrayGroovyMethods.sum over a double array with a DoubleUnaryOperator as a Groovy meta
 * method for double[] receivers. A MethodHandle to that static method is resolved once at class
 * load and returned by getTargetMethodHandle. invoke and doMethodInvoke do not use the handle and
 * call sum directly. doMethodInvoke first passes the arguments through coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.DoubleUnaryOperator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$466 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic needs the exact signature built by targetType, here (double[],
            // DoubleUnaryOperator) returning double. If no static sum has that type, the lookup
            // throws and class initialization fails with it.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$466(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((double[])target, (DoubleUnaryOperator)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((double[])target, (DoubleUnaryOperator)coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { double[].class, DoubleUnaryOperator.class };
        return MethodType.methodType(double.class, parameters);
    }

}
