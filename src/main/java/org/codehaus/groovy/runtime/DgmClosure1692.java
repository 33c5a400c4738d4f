/*
 * Exposes ResourceGroovyMethods.getBytes for a File receiver and returns the byte[] it produces.
 * Both reflective entry points wrap the call in a try and rethrow any Throwable through
 * sneakyThrow, so checked exceptions from the helper reach the caller unchanged. TARGET holds the
 * (File)byte[] handle resolved at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1692 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The lookup type takes File and returns byte[]; findStatic fails if the helper's
            // signature differs, and that aborts class initialization.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "getBytes", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1692(final java.lang.String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final java.lang.Class returnType, final java.lang.Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public java.lang.Object invoke(final java.lang.Object object, final java.lang.Object[] args) {
        try {
        // The array from the helper is returned directly as the Object result, and a failure is
        // rethrown by the catch.
        return ResourceGroovyMethods.getBytes((java.io.File) object);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        try {
        // The arguments are coerced and then ignored, because only the File receiver is passed on.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ResourceGroovyMethods.getBytes((java.io.File) object);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The erased generic cast rethrows checked exceptions without declaring them.
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] x = new Class<?>[] {File.class};
        return MethodType.methodType(byte[].class, x);
    }
}
