/*
 * Binds ArrayGroovyMethods.toImmutableList(double[]) to Groovy's meta-method calls. The receiver
 * is cast to double[] and passed straight to the static method. A method handle for the same
 * target is resolved once during class initialization, for callers that ask for one.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableList(double[])}.
 */
public class dgm$506 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic matches the exact (double[])List type from methodType, so a signature
            // mismatch fails class initialization rather than a later call.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableList", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$506(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a double[] raises ClassCastException here, before the target
        // runs.
        return ArrayGroovyMethods.toImmutableList((double[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableList((double[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{double[].class};
        return MethodType.methodType(List.class, parameters);
    }
}
