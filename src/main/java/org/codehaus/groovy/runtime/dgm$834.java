package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds eachWithIndex(Iterator, Closure). The receiver is an Iterator, not an Iterable.
 */
public class dgm$834 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Looked up once at class initialization. A failure leaves the class unusable.
            TARGET = MethodHandles.lookup().
                    findStatic(DefaultGroovyMethods.class, "eachWithIndex", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$834(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#eachWithIndex(Iterator, Closure)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // An Iterable that is not itself an Iterator fails this cast.
        return DefaultGroovyMethods.eachWithIndex((Iterator)object, (Closure)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#eachWithIndex(Iterator, Closure)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coercion must run before the Closure cast below.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.eachWithIndex((Iterator)object, (Closure)arguments[0]);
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
        // The exact signature is (Iterator, Closure)Iterator, and a mismatch fails the lookup.
        return MethodType.methodType(
                Iterator.class,
                new Class<?>[]{Iterator.class, Closure.class});
    }
}
