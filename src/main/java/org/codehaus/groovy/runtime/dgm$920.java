/*
 * Adapts the DefaultGroovyMethods.flatten overload that takes an Iterable and returns a Collection
 * to the GeneratedMetaMethod calling contract. Class initialization resolves that overload once
 * into the shared TARGET handle, which getTargetMethodHandle returns. invoke and doMethodInvoke
 * skip the handle and call the overload directly, with the receiver cast to Iterable.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$920 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                    DefaultGroovyMethods.class,
                    "flatten",
                    targetType());
        } catch (Throwable error) {
            // The leading throw tells the compiler this path ends, so the final TARGET stays
            // definitely assigned. The lookup failure itself leaves rethrow unchanged.
            throw rethrow(error);
        }
    }

    public dgm$920(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // No argument coercion happens here. A receiver that is not an Iterable fails this cast
        // with a ClassCastException.
        return DefaultGroovyMethods.flatten(((Iterable) target));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterable) target));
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
            Iterable.class
        };
        return MethodType.methodType(Collection.class, parameters);
    }
}
