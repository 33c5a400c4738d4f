package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds eachWithIndex(Iterable, Closure), one of several eachWithIndex overloads.
 */
public class dgm$830 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Many classes share the name "eachWithIndex", so targetType alone selects this one.
            TARGET = MethodHandles.lookup().
                    findStatic(DefaultGroovyMethods.class, "eachWithIndex", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$830(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#eachWithIndex(Iterable, Closure)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The target's return value is passed back unchanged. A non-Iterable receiver fails the
        // cast.
        return DefaultGroovyMethods.eachWithIndex((Iterable)object, (Closure)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#eachWithIndex(Iterable, Closure)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coercion must run before the Closure cast below.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.eachWithIndex((Iterable)object, (Closure)arguments[0]);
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
     * Returning RuntimeException lets "throw sneakyThrow(e)" keep TARGET definitely assigned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (Iterable, Closure)Iterable.
        return MethodType.methodType(
                Iterable.class,
                new Class<?>[]{Iterable.class, Closure.class});
    }
}
