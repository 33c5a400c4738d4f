/*
 * Adapts the static ResourceGroovyMethods.eachLine(URL, String, int, Closure) to the
 * GeneratedMetaMethod contract, so a URL receiver with three arguments can reach it reflectively
 * through invoke or doMethodInvoke, or directly through the method handle in TARGET. The handle is
 * resolved once, when the class initializes, and every instance shares it.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.URL;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1681 extends GeneratedMetaMethod {
    /**
     * findStatic needs the exact type built by targetType, so if it does not match the helper's
     * parameters and Object return, the lookup fails and the class cannot initialize.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "eachLine", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1681(final java.lang.String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final java.lang.Class returnType, final java.lang.Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public java.lang.Object invoke(final java.lang.Object object, final java.lang.Object[] args) {
        try {
        // intUnbox turns the second argument into the primitive int the helper takes; a wrong type
        // in any other slot raises a ClassCastException, which the catch rethrows.
        return ResourceGroovyMethods.eachLine((java.net.URL) object, (java.lang.String) args[0], org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.intUnbox(args[1]), (groovy.lang.Closure) args[2]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        try {
        // Unlike invoke, this path passes the arguments through coerceArgumentsToClasses first,
        // and the returned array replaces the parameter before the casts.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ResourceGroovyMethods.eachLine((java.net.URL) object, (java.lang.String) argumentArray[0], org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.intUnbox(argumentArray[1]), (groovy.lang.Closure) argumentArray[2]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Because T is erased, the cast is unchecked, so checked exceptions escape without wrapping;
     * the RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] x = new Class<?>[] {URL.class, String.class, int.class, Closure.class};
        return MethodType.methodType(java.lang.Object.class, x);
    }
}
