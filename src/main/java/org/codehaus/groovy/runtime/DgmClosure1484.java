/*
 * Routes meta-method calls to DefaultGroovyMethods.zipWithNext(Iterable, BiFunction), with the
 * receiver cast to Iterable and arguments[0] to BiFunction. A handle to that overload is resolved
 * once at class initialization for getTargetMethodHandle, while invoke and doMethodInvoke make the
 * direct static call, the latter after coercing arguments.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This {@link GeneratedMetaMethod} corresponds to org.codehaus.groovy.runtime.DefaultGroovyMethods#zipWithNext(java.lang.Iterable,java.util.function.BiFunction)
 */
public class DgmClosure1484 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
                // An exact match on List, Iterable and BiFunction is required, or findStatic
                // throws.
                TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "zipWithNext", methodType());
            
        } catch (Throwable e) { throw rethrow(e); }
    }

    /**
     * Hands the metadata to the superclass; no instance state is kept here.
     */
    public DgmClosure1484(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
            super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
                // An empty arguments array throws ArrayIndexOutOfBoundsException; a non-BiFunction
                // argument throws ClassCastException.
                return org.codehaus.groovy.runtime.DefaultGroovyMethods.zipWithNext((java.lang.Iterable) object, (java.util.function.BiFunction) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

            return org.codehaus.groovy.runtime.DefaultGroovyMethods.zipWithNext((java.lang.Iterable) object, (java.util.function.BiFunction) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        // Returns the class-wide handle rather than creating one per call.
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() { return MethodType.methodType(java.util.List.class, java.lang.Iterable.class, java.util.function.BiFunction.class); }
}
