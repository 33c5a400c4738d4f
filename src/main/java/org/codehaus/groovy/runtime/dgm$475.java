/*
 * Binds ArrayGroovyMethods.sum(Object[], Object), whose second argument may be of any type, as a
 * Groovy meta method. Its MethodHandle is resolved once in the static block for
 * getTargetMethodHandle. Both invoke methods call sum directly.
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
public class dgm$475 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$475(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // args[0] is passed on without a cast because the target parameter is Object. An empty
        // args array would throw ArrayIndexOutOfBoundsException here.
        return ArrayGroovyMethods.sum((Object[])target, args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((Object[])target, coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // Object.class as the second parameter is what separates this lookup from sum(Object[],
        // Closure).
        Class<?>[] parameters = new Class<?>[] { Object[].class, Object.class };
        return MethodType.methodType(Object.class, parameters);
    }

}
