/*
 * Makes ArrayGroovyMethods.sum(long[], LongUnaryOperator) callable as a Groovy meta method on
 * long[] receivers. The MethodHandle for that exact signature is cached in a static final field at
 * class load and returned by getTargetMethodHandle. The invoke methods cast the receiver and
 * operator and call sum directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.LongUnaryOperator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$478 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$478(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // A receiver that is not a long[], or an argument that is not a LongUnaryOperator, fails
        // here with ClassCastException before sum runs.
        return ArrayGroovyMethods.sum((long[])target, (LongUnaryOperator)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((long[])target, (LongUnaryOperator)coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { long[].class, LongUnaryOperator.class };
        return MethodType.methodType(long.class, parameters);
    }

}
