/*
 * Adapts the three-parameter DefaultGroovyMethods.flatten overload to the GeneratedMetaMethod
 * contract; the overload takes an Iterable, a primitive boolean and a Closure and returns a
 * Collection. The static initializer stores that overload's handle in TARGET for
 * getTargetMethodHandle. Both invoke paths call the overload directly, and doMethodInvoke coerces
 * the arguments first.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$925 extends GeneratedMetaMethod {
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

    public dgm$925(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // args is expected as [flag, closure]: args[0] is unboxed to the boolean and args[1] is
        // cast to Closure. An array with fewer than two elements throws
        // ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.flatten(((Iterable) target), DefaultTypeTransformation.booleanUnbox(args[0]), ((Closure) args[1]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterable) target), DefaultTypeTransformation.booleanUnbox(coercedArgs[0]), ((Closure) coercedArgs[1]));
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
     * The parameter order must match the overload exactly, Iterable then boolean then Closure,
     * because findStatic matches types exactly.
     */
    private static MethodType targetType() {
        Class<?>[] parameters = {
            Iterable.class,
            boolean.class,
            Closure.class
        };
        return MethodType.methodType(Collection.class, parameters);
    }
}
