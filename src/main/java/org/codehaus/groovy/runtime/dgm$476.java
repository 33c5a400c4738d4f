/*
 * Adapts ArrayGroovyMethods.sum(Object[], Object, Closure) into a Groovy meta method taking two
 * arguments, a value of any type and a Closure. A MethodHandle with that exact type is looked up
 * once at class load and returned by getTargetMethodHandle. The invoke methods call sum directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$476 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$476(String name, CachedClass cachedClass, Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.sum((Object[])target, args[0], (Closure)args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        // Argument order matters: coercedArgs[0] goes to the Object parameter, and coercedArgs[1]
        // must be a Closure or the cast throws ClassCastException.
        return ArrayGroovyMethods.sum((Object[])target, coercedArgs[0], (Closure)coercedArgs[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // The three classes must stay in the target's declared parameter order.
        Class<?>[] parameters = new Class<?>[] { Object[].class, Object.class, Closure.class };
        return MethodType.methodType(Object.class, parameters);
    }

}
