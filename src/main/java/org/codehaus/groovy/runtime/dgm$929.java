/*
 * Adapts the DefaultGroovyMethods.flatten overload that takes an Iterator, a primitive boolean and
 * a Closure and returns an Iterator to the GeneratedMetaMethod contract. TARGET holds that
 * overload's handle, resolved once by exact type when the class initializes. invoke reads the flag
 * and the Closure straight from args, and doMethodInvoke reads them from the array that
 * coerceArgumentsToClasses returns.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$929 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // A failed lookup, for example if targetType drifts from the declared signature,
            // aborts class initialization through rethrow.
            TARGET = MethodHandles.lookup().findStatic(
                    DefaultGroovyMethods.class,
                    "flatten",
                    targetType());
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    public dgm$929(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // args is read as [flag, closure], and booleanUnbox gives the primitive flag. An array
        // shorter than two elements throws ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.flatten(((Iterator) target), DefaultTypeTransformation.booleanUnbox(args[0]), ((Closure) args[1]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterator) target), DefaultTypeTransformation.booleanUnbox(coercedArgs[0]), ((Closure) coercedArgs[1]));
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
            Iterator.class,
            boolean.class,
            Closure.class
        };
        return MethodType.methodType(Iterator.class, parameters);
    }
}
