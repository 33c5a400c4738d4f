/*
 * Adapts the DefaultGroovyMethods.flatten overload that takes an Iterator and returns an Iterator
 * to the GeneratedMetaMethod contract. The static initializer finds that overload by exact type
 * and keeps it in TARGET, which getTargetMethodHandle returns. invoke and doMethodInvoke cast the
 * receiver to Iterator and call the overload directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$926 extends GeneratedMetaMethod {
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

    public dgm$926(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.flatten(((Iterator) target));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterator) target));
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
            Iterator.class
        };
        // The return type here is Iterator, unlike the Iterable and Collection variants that
        // return Collection. findStatic needs that exact return type to bind this overload.
        return MethodType.methodType(Iterator.class, parameters);
    }
}
