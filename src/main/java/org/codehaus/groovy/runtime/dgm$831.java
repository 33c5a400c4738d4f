package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.ObjIntConsumer;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds eachWithIndex(Iterable, ObjIntConsumer), which takes a consumer instead of a Closure.
 */
public class dgm$831 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The only difference from the Closure overload is the second parameter type in
            // targetType.
            TARGET = MethodHandles.lookup().
                findStatic(DefaultGroovyMethods.class, "eachWithIndex", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$831(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#eachWithIndex(Iterable, ObjIntConsumer)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The first argument must be an ObjIntConsumer after any coercion, or this cast throws.
        return DefaultGroovyMethods.eachWithIndex((Iterable)object, (ObjIntConsumer)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#eachWithIndex(Iterable, ObjIntConsumer)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coerce first, since the cast below sees only the coerced value.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.eachWithIndex((Iterable)object, (ObjIntConsumer)arguments[0]);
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
     * The unchecked cast to T rethrows the original exception without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (Iterable, ObjIntConsumer)Iterable, and a mismatch fails the
        // lookup.
        return MethodType.methodType(
                Iterable.class,
                new Class<?>[]{Iterable.class, ObjIntConsumer.class});
    }
}
