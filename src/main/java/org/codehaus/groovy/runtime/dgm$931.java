/*
 * Adapts the DefaultGroovyMethods.flatten overload for a Set receiver, which returns a Set, to the
 * GeneratedMetaMethod contract. TARGET is looked up once in the static initializer and returned by
 * getTargetMethodHandle. invoke and doMethodInvoke call the overload directly after casting the
 * receiver to Set, and neither reads args.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$931 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                    DefaultGroovyMethods.class,
                    "flatten",
                    targetType());
        } catch (Throwable error) {
            // rethrow never returns normally; its declared result only lets the call be written
            // after throw.
            throw rethrow(error);
        }
    }

    public dgm$931(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.flatten(((Set) target));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Set) target));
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
            Set.class
        };
        // Set as both the parameter and the return type is the exact signature findStatic needs to
        // bind this overload rather than the Collection one.
        return MethodType.methodType(Set.class, parameters);
    }
}
