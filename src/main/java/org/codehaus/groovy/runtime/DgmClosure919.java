/*
 * Exposes the static DefaultGroovyMethods.first(List) as a meta-method whose receiver is cast to
 * List and passed on alone. The call runs either directly or through a method handle resolved once
 * at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A cached method for DefaultGroovyMethods::first(List).
 */
public class DgmClosure919 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The List parameter type in methodType makes findStatic bind this overload and not
            // the Iterable one.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "first", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure919(String name, final CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a List throws ClassCastException here, and the arguments are
        // never read.
        return DefaultGroovyMethods.first((List) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The coerced array is thrown away, because the target takes no arguments.
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.first((List) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape unwrapped.
        throw (T) thrown;
    }

    private static MethodType methodType() {
        return MethodType.methodType(Object.class, List.class);
    }
}
