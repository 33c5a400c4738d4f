package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds count(Object[], Object), the overload that takes a value instead of a Closure.
 */
public class dgm$84 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Shares the name "count" with the Closure overload, so only targetType tells them
            // apart.
            TARGET = MethodHandles.lookup().
                    findStatic(ArrayGroovyMethods.class, "count", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$84(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link ArrayGroovyMethods#count(Object[], Object)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The argument is passed without a cast because the parameter is Object. Null passes
        // through.
        return ArrayGroovyMethods.count((Object[])object, arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link ArrayGroovyMethods#count(Object[], Object)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Runs coercion before the call, as invoke does not.
        arguments = coerceArgumentsToClasses(arguments);

        return ArrayGroovyMethods.count((Object[])object, arguments[0]);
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
     * T is inferred as RuntimeException, so checked exceptions need no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (Object[], Object)Number, and a mismatch fails the lookup.
        return MethodType.methodType(
                Number.class,
                new Class<?>[]{Object[].class, Object.class});
    }
}
