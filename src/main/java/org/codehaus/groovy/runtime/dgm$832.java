package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds eachWithIndex(Object, Closure), the overload that accepts any receiver.
 */
public class dgm$832 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolved once at class initialization. A failure stops the class from loading.
            TARGET = MethodHandles.lookup().
                    findStatic(DefaultGroovyMethods.class, "eachWithIndex", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$832(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#eachWithIndex(Object, Closure)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The receiver is passed uncast because the parameter is Object, so any type, including
        // null, reaches the target.
        return DefaultGroovyMethods.eachWithIndex(object, (Closure)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#eachWithIndex(Object, Closure)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coercion must run before the Closure cast.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.eachWithIndex(object, (Closure)arguments[0]);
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
     * T is inferred as RuntimeException, so checked lookup exceptions escape undeclared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (Object, Closure)Object.
        return MethodType.methodType(
                Object.class,
                new Class<?>[]{Object.class, Closure.class});
    }
}
