/*
 * Exposes the single-parameter sum over an Object array, typed to return Object, as a Groovy meta
 * method. A MethodHandle found once at class load is returned by getTargetMethodHandle. Both
 * invoke methods cast the receiver and call ArrayGroovyMethods.sum without passing args.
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
public class dgm$473 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$473(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((Object[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.sum((Object[])target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // Object[] here makes findStatic select the overload declared with an Object[] parameter,
        // not those for primitive arrays such as int[] or long[].
        Class<?>[] parameters = new Class<?>[] { Object[].class };
        return MethodType.methodType(Object.class, parameters);
    }

}
