/*
 * Adapts DefaultGroovyMethods.flattenMany, which takes an Iterable and a Closure and returns a
 * Collection, to the GeneratedMetaMethod contract. The static initializer resolves that method by
 * exact type into TARGET, which getTargetMethodHandle returns. invoke casts the first argument
 * straight to Closure, while doMethodInvoke first runs coerceArgumentsToClasses and takes the
 * Closure from the array it returns.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$933 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup name is flattenMany, not flatten. This handle never binds any flatten
            // overload, even though the parameter types match the (Iterable, Closure) one.
            TARGET = MethodHandles.lookup().findStatic(
                    DefaultGroovyMethods.class,
                    "flattenMany",
                    targetType());
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public dgm$933(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.flattenMany(((Iterable) target), ((Closure) args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flattenMany(((Iterable) target), ((Closure) coercedArgs[0]));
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
