package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds eachWithIndex(Collection, Closure). The handle and both call paths must match this
 * overload.
 */
public class dgm$833 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolved once at class initialization. A lookup failure propagates from the static
            // block.
            TARGET = MethodHandles.lookup().
                    findStatic(DefaultGroovyMethods.class, "eachWithIndex", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$833(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#eachWithIndex(Collection, Closure)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a Collection, or an empty arguments array, throws here.
        return DefaultGroovyMethods.eachWithIndex((Collection)object, (Closure)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#eachWithIndex(Collection, Closure)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coerce first, since the Closure cast below sees only coerced values.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.eachWithIndex((Collection)object, (Closure)arguments[0]);
    }

    /**
     * Get the target {@link MethodHandle}.
     * @return The target method handle.
     */
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Returning RuntimeException lets the catch end in a throw, keeping the final TARGET assigned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (Collection, Closure)Collection, including the return type.
        return MethodType.methodType(
                Collection.class,
                new Class<?>[]{Collection.class, Closure.class});
    }
}
