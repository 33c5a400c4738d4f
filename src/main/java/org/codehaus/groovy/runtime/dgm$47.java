/*
 * Exposes ArrayGroovyMethods.collect over an Object array with a Closure as a Groovy meta method.
 * A MethodHandle typed (Object[], Closure) returning List is resolved once at class load for
 * getTargetMethodHandle. Both invoke methods cast the receiver and first argument and call collect
 * directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$47 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collect", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$47(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // These casts throw ClassCastException if the receiver is not an Object[] or args[0] is
        // not a Closure. A primitive array such as int[] is not an Object[].
        return ArrayGroovyMethods.collect((Object[])target, (Closure)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.collect((Object[])target, (Closure)coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] { Object[].class, Closure.class };
        return MethodType.methodType(List.class, parameters);
    }

}
