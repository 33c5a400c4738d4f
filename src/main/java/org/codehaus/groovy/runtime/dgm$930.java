/*
 * Adapts the DefaultGroovyMethods.flatten overload that takes a List and returns a List to the
 * GeneratedMetaMethod contract. The static initializer resolves that overload into TARGET, which
 * getTargetMethodHandle returns. invoke and doMethodInvoke cast the receiver to List and call the
 * overload directly, without reading args.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$930 extends GeneratedMetaMethod {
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

    public dgm$930(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // A receiver that is not a List fails this cast.
        return DefaultGroovyMethods.flatten(((List) target));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((List) target));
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
            List.class
        };
        // findStatic matches exact types, so (List)List selects this overload rather than the
        // (Collection)Collection one, even though a List is also a Collection.
        return MethodType.methodType(List.class, parameters);
    }
}
