/*
 * Adapts the DefaultGroovyMethods.flatten overload for a SortedSet receiver, which returns a
 * SortedSet, to the GeneratedMetaMethod contract. The static initializer binds that overload into
 * TARGET for getTargetMethodHandle. invoke and doMethodInvoke call the overload directly with the
 * receiver cast to SortedSet.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.SortedSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$932 extends GeneratedMetaMethod {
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

    public dgm$932(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // A receiver that is a Set but not a SortedSet fails this cast with a ClassCastException.
        return DefaultGroovyMethods.flatten(((SortedSet) target));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((SortedSet) target));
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
            SortedSet.class
        };
        // (SortedSet)SortedSet must match the declared overload exactly; findStatic does not fall
        // back to the Set or Collection variants.
        return MethodType.methodType(SortedSet.class, parameters);
    }
}
