/*
 * Adapts the DefaultGroovyMethods.flatten overload that takes an Iterable and a primitive boolean
 * and returns a Collection to the GeneratedMetaMethod contract. The static initializer resolves
 * that overload into TARGET for getTargetMethodHandle. invoke passes the raw first argument, while
 * doMethodInvoke first runs coerceArgumentsToClasses and reads the boolean from the array it
 * returns.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$923 extends GeneratedMetaMethod {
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

    public dgm$923(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // args must hold at least one element, or this throws ArrayIndexOutOfBoundsException.
        // booleanUnbox turns the boxed value into the primitive boolean that the overload
        // declares.
        return DefaultGroovyMethods.flatten(((Iterable) target), DefaultTypeTransformation.booleanUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // The array returned by coercion, not args, supplies the flag.
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterable) target), DefaultTypeTransformation.booleanUnbox(coercedArgs[0]));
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
            boolean.class
        };
        return MethodType.methodType(Collection.class, parameters);
    }
}
