/*
 * Wraps the one-parameter every(Object) helper of DefaultGroovyMethods as a meta-method that takes
 * no arguments. Both invoke paths hand only the receiver to the helper and box its boolean result.
 * The static initializer resolves a handle to the same helper for getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure845 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure845(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The (Object) cast fixes the compile-time overload to every(Object) whatever the runtime
        // type, and the argument array is not read.
        return DefaultGroovyMethods.every((Object)object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.every((Object)object);
    }

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "every", createMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        // A single Object parameter keeps this lookup apart from the two- and three-parameter
        // every helpers.
        return MethodType.methodType(boolean.class, new Class<?>[]{Object.class});
    }
}
