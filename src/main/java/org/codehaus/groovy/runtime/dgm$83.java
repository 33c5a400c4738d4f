package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds count(Object[], Closure) on ArrayGroovyMethods rather than DefaultGroovyMethods.
 */
public class dgm$83 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolved once at class initialization. A lookup failure stops the class from
            // loading.
            TARGET = MethodHandles.lookup().
                    findStatic(ArrayGroovyMethods.class, "count", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$83(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link ArrayGroovyMethods#count(Object[], Closure)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Primitive arrays such as int[] are not Object[], so they fail this cast.
        return ArrayGroovyMethods.count((Object[])object, (Closure)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link ArrayGroovyMethods#count(Object[], Closure)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coercion must precede the Closure cast.
        arguments = coerceArgumentsToClasses(arguments);

        return ArrayGroovyMethods.count((Object[])object, (Closure)arguments[0]);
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
     * The cast to T is unchecked, so the original exception is rethrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (Object[], Closure)Number, and the return type must match too.
        return MethodType.methodType(
                Number.class,
                new Class<?>[]{Object[].class, Closure.class});
    }
}
