/*
 * Exposes the DefaultGroovyMethods.minus overload that takes an Iterable receiver, a second
 * Iterable and a Comparator as a meta method. The handle is resolved once at class load; invoke
 * and doMethodInvoke both forward to the same static method, the latter after coercing the
 * argument array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1125 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "minus", targetMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1125(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // The Comparator cast on arguments[1] makes the compiler bind this overload rather than
        // the Closure-taking one with the same first two parameters.
        return DefaultGroovyMethods.minus(((java.lang.Iterable) object), (java.lang.Iterable) arguments[0], (java.util.Comparator) arguments[1]);

    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // coerceArgumentsToClasses runs before both element reads, so each cast applies to the
        // coerced values.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.minus(((java.lang.Iterable) object), (java.lang.Iterable) argumentArray[0], (java.util.Comparator) argumentArray[1]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }

    private static MethodType targetMethodType() {
        Class<?>[] parameterArray  = {java.lang.Iterable.class, java.lang.Iterable.class, java.util.Comparator.class};
        return MethodType.methodType(java.util.Collection.class, parameterArray);
    }
}
