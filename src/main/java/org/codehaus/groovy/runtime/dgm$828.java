package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds eachCombination(Iterable, Closure) for both call paths. The handle, invoke and
 * doMethodInvoke must all name the same overload.
 */
public class dgm$828 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolved once, when the class initializes. If the lookup fails, the exception leaves
            // the static block and the class never loads.
            TARGET = MethodHandles.lookup().
                findStatic(DefaultGroovyMethods.class, "eachCombination", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$828(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#eachCombination(Iterable, Closure)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return Always null.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The target returns void, so null is returned. A non-Iterable receiver fails the cast.
        DefaultGroovyMethods.eachCombination((Iterable)object, (Closure)arguments[0]);
        return null;
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#eachCombination(Iterable, Closure)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return Always null.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coercion must come before the Closure cast below.
        arguments = coerceArgumentsToClasses(arguments);

        DefaultGroovyMethods.eachCombination((Iterable)object, (Closure)arguments[0]);
        return null;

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
        // findStatic matches exactly, so void.class must be the declared return type.
        return MethodType.methodType(
            void.class,
            new Class<?>[]{Iterable.class, Closure.class});
    }
}
