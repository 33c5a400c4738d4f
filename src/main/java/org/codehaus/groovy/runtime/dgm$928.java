/*
 * Wraps the DefaultGroovyMethods.flatten overload that takes an Iterator and a Closure and returns
 * an Iterator as a GeneratedMetaMethod. The static initializer binds that overload into TARGET by
 * exact type, and getTargetMethodHandle returns it. invoke and doMethodInvoke call the overload
 * directly, with the receiver cast to Iterator and the first argument cast to Closure.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$928 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                    DefaultGroovyMethods.class,
                    "flatten",
                    targetType());
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public dgm$928(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.flatten(((Iterator) target), ((Closure) args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // Coercion runs before the cast, so the Closure is taken from its result rather than from
        // args.
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterator) target), ((Closure) coercedArgs[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        // Every instance returns the same handle, because TARGET is static and final.
        return TARGET;
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {
            Iterator.class,
            Closure.class
        };
        return MethodType.methodType(Iterator.class, parameters);
    }
}
