/*
 * Adapts ArrayGroovyMethods.sum(long[], long) into a Groovy meta method for long[] receivers. The
 * static block resolves a MethodHandle typed (long[], long) returning long, and
 * getTargetMethodHandle hands it out. Both invoke methods call sum directly and unbox the one
 * argument with DefaultTypeTransformation.longUnbox.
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
public class dgm$479 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$479(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // invoke unboxes args[0] as received, without coerceArgumentsToClasses, so the caller must
        // already supply a value that longUnbox accepts. The primitive result comes back as a
        // Long.
        return ArrayGroovyMethods.sum((long[])target, DefaultTypeTransformation.longUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((long[])target, DefaultTypeTransformation.longUnbox(coercedArgs[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { long[].class, long.class };
        return MethodType.methodType(long.class, parameters);
    }

}
