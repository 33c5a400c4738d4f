/*
 * Adapts the DefaultGroovyMethods.flatten overload that takes an Iterator and a primitive boolean
 * and returns an Iterator to the GeneratedMetaMethod contract. TARGET is resolved once from
 * targetType during class initialization and handed out by getTargetMethodHandle. invoke unboxes
 * the raw first argument, while doMethodInvoke unboxes the first element of the array returned by
 * coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$927 extends GeneratedMetaMethod {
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

    public dgm$927(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // booleanUnbox converts the boxed first argument to the primitive that the overload
        // declares. An empty args array throws ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.flatten(((Iterator) target), DefaultTypeTransformation.booleanUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.flatten(((Iterator) target), DefaultTypeTransformation.booleanUnbox(coercedArgs[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the original Throwable is
        // thrown as it is.
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {
            Iterator.class,
            boolean.class
        };
        return MethodType.methodType(Iterator.class, parameters);
    }
}
