/*
 * Adapts ArrayGroovyMethods.dropWhile, for an Object array receiver and a Closure and returning an
 * Object array, to the GeneratedMetaMethod contract. The static initializer resolves that method
 * by exact type into TARGET for getTargetMethodHandle. invoke casts its arguments directly, while
 * doMethodInvoke takes the Closure from the array that coerceArgumentsToClasses returns.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$93 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                    ArrayGroovyMethods.class,
                    "dropWhile",
                    targetType());
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public dgm$93(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The receiver must be a reference array. A primitive array such as int[] is not an
        // Object[] and fails this cast with a ClassCastException.
        return ArrayGroovyMethods.dropWhile(((Object[]) target), ((Closure) args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.dropWhile(((Object[]) target), ((Closure) coercedArgs[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {
            Object[].class,
            Closure.class
        };
        // Object[] is both the first parameter type and the return type, and findStatic requires
        // both exactly.
        return MethodType.methodType(Object[].class, parameters);
    }
}
