/*
 * Exposes the DefaultGroovyMethods.flatten overload that takes an Optional and returns a
 * Collection through the GeneratedMetaMethod contract. TARGET holds a handle to that overload,
 * found at class initialization by the exact type from targetType. invoke and doMethodInvoke
 * bypass the handle and call the overload directly with the receiver cast to Optional.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.Optional;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$922 extends GeneratedMetaMethod {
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

    public dgm$922(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Only the receiver is used; args is not read.
        return DefaultGroovyMethods.flatten(((Optional) target));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Optional) target));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * findStatic matches return and parameter types exactly, so this must stay
     * (Optional)Collection. A mismatch makes the lookup throw during class initialization.
     */
    private static MethodType targetType() {
        Class<?>[] parameters = {
            Optional.class
        };
        return MethodType.methodType(Collection.class, parameters);
    }
}
