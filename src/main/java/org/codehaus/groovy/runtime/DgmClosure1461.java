/*
 * Exposes the DefaultGroovyMethods.withDefault overload that takes a Map, two Class arguments and
 * a Closure as a meta method. invoke casts the raw arguments in order, doMethodInvoke casts them
 * after coerceArgumentsToClasses, and TARGET holds the matching static handle for method-handle
 * callers.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1461 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // This target has the same name as the boolean-flag overload, so the Class, Class
            // parameters from createMethodType are what select it.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withDefault", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1461.rethrow(any);
        }
    }

    public DgmClosure1461(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // Unlike the flag overload, both middle arguments are cast to Class rather than unboxed. A
        // value that is not a Class throws ClassCastException.
        return DefaultGroovyMethods.withDefault((Map)object, (Class)args[0], (Class)args[1], (Closure)args[2]);
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        Object[] coercedArguments = coerceArgumentsToClasses(argume);
        return DefaultGroovyMethods.withDefault((Map)object, (Class)coercedArguments[0], (Class)coercedArguments[1], (Closure)coercedArguments[2]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={Map.class, Class.class, Class.class, Closure.class};
        return MethodType.methodType(Map.class, parameters);
    }
}
