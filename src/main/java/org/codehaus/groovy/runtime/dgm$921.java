/*
 * Binds the DefaultGroovyMethods.flatten overload declared for a Collection receiver and a
 * Collection result as a GeneratedMetaMethod. The static initializer looks the overload up by the
 * exact type that targetType builds and stores it in TARGET for getTargetMethodHandle. invoke and
 * doMethodInvoke call the overload directly after casting the receiver to Collection.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$921 extends GeneratedMetaMethod {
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

    public dgm$921(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.flatten(((Collection) target));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Collection) target));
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
            Collection.class
        };
        return MethodType.methodType(Collection.class, parameters);
    }
}
