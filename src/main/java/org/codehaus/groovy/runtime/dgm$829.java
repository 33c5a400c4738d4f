package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds eachPermutation(Iterable, Closure). The handle, invoke and doMethodInvoke must all name
 * the same overload.
 */
public class dgm$829 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Looked up once at class initialization. A failure here leaves the class unusable.
            TARGET = MethodHandles.lookup().
                    findStatic(DefaultGroovyMethods.class, "eachPermutation", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$829(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#eachPermutation(Iterable, Closure)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Casts without coercion. A receiver that is not an Iterable, or an empty arguments array,
        // throws here.
        return DefaultGroovyMethods.eachPermutation((Iterable)object, (Closure)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#eachPermutation(Iterable, Closure)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coerce first, since the cast below sees only the coerced value.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.eachPermutation((Iterable)object, (Closure)arguments[0]);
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
        // The exact signature is (Iterable, Closure)Iterator, and a mismatch fails the lookup.
        return MethodType.methodType(
                Iterator.class,
                new Class<?>[]{Iterable.class, Closure.class});
    }
}
