/*
 * Adapts ArrayGroovyMethods.sum(int[], int) into a Groovy meta method for int[] receivers. The
 * static block resolves a MethodHandle of type (int[], int) returning int for
 * getTargetMethodHandle. The invoke methods call sum directly and turn the single argument into a
 * primitive int with DefaultTypeTransformation.intUnbox.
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
public class dgm$471 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // If no static sum with exactly that type is found, the checked exception is rethrown
            // from class initialization. The JVM reports it as an ExceptionInInitializerError, and
            // later uses of the class fail.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$471(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((int[])target, DefaultTypeTransformation.intUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((int[])target, DefaultTypeTransformation.intUnbox(coercedArgs[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { int[].class, int.class };
        return MethodType.methodType(int.class, parameters);
    }

}
