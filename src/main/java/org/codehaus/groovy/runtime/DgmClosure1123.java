/*
 * Wraps DefaultGroovyMethods.minus over two Collection values as a meta method with the left
 * Collection as receiver. invoke casts raw arguments, doMethodInvoke coerces them through the
 * inherited coerceArgumentsToClasses first, and getTargetMethodHandle returns the handle found
 * during static initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1123 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "minus", targetMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1123(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // With both casts to Collection the compiler binds the Collection-and-Collection overload;
        // a receiver that is only an Iterable fails the cast with ClassCastException.
        return DefaultGroovyMethods.minus(((java.util.Collection) object), (java.util.Collection) arguments[0]);

    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.minus(((java.util.Collection) object), (java.util.Collection) argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }

    private static MethodType targetMethodType() {
        // The type here, (Collection, Collection) returning Collection, must equal the declared
        // one for findStatic to succeed.
        Class<?>[] parameterArray  = {java.util.Collection.class, java.util.Collection.class};
        return MethodType.methodType(java.util.Collection.class, parameterArray);
    }
}
