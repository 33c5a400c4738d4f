/*
 * Binds the three-argument filterLine overload taking a File, a String and a Closure, and returns
 * the helper's Writable. The String sits at index 0 and the Closure at index 1, in both invoke and
 * doMethodInvoke. TARGET is resolved once by findStatic from targetType and is returned as-is to
 * handle-based callers.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.Writable;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1685 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The lookup depends on the parameter order File, String, Closure; swapping any two of
            // them selects no method and fails class initialization.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "filterLine", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1685(final java.lang.String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final java.lang.Class returnType, final java.lang.Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public java.lang.Object invoke(final java.lang.Object object, final java.lang.Object[] args) {
        try {
        // args[0] is cast to String and args[1] to Closure; passing them the other way round
        // raises a ClassCastException through the catch.
        return ResourceGroovyMethods.filterLine((java.io.File) object, (java.lang.String) args[0], (groovy.lang.Closure) args[1]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        try {
        // The arguments are coerced before the casts, in the same slot order as invoke.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ResourceGroovyMethods.filterLine((java.io.File) object, (java.lang.String) argumentArray[0], (groovy.lang.Closure) argumentArray[1]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Erasure turns this into an unchecked throw of the original Throwable, so no checked
        // exception gets wrapped.
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] x = new Class<?>[] {File.class, String.class, Closure.class};
        return MethodType.methodType(Writable.class, x);
    }
}
