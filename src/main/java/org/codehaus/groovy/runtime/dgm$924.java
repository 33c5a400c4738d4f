/*
 * Wraps the DefaultGroovyMethods.flatten overload that takes an Iterable and a Closure and returns
 * a Collection as a GeneratedMetaMethod. TARGET is looked up once during class initialization with
 * the (Iterable, Closure)Collection type built by targetType, and getTargetMethodHandle returns
 * it. invoke and doMethodInvoke both call the overload directly; they differ only in whether
 * arguments pass through coerceArgumentsToClasses first.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$924 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                    DefaultGroovyMethods.class,
                    "flatten",
                    targetType());
        } catch (Throwable error) {
            // A lookup failure escapes the static initializer, so the class fails to initialize
            // and cannot be used.
            throw rethrow(error);
        }
    }

    public dgm$924(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // This path casts without coercion, so the first argument must already be a Closure or a
        // ClassCastException follows.
        return DefaultGroovyMethods.flatten(((Iterable) target), ((Closure) args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterable) target), ((Closure) coercedArgs[0]));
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
            Iterable.class,
            Closure.class
        };
        return MethodType.methodType(Collection.class, parameters);
    }
}
