/*
 * Adapts ArrayGroovyMethods.sum(float[], float), a sum over a float array with a float second
 * argument, into a Groovy meta method. The handle from the static block serves callers of
 * getTargetMethodHandle. The two invoke methods call sum directly and unbox the sole argument with
 * DefaultTypeTransformation.floatUnbox.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * This class is generated.
 */
public class dgm$468 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$468(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((float[])target, DefaultTypeTransformation.floatUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        // Unboxing happens after coerceArgumentsToClasses, so floatUnbox sees the coerced value
        // rather than the raw caller argument. invoke skips that step and unboxes args[0] as
        // given.
        return ArrayGroovyMethods.sum((float[])target, DefaultTypeTransformation.floatUnbox(coercedArgs[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { float[].class, float.class };
        return MethodType.methodType(float.class, parameters);
    }

}
