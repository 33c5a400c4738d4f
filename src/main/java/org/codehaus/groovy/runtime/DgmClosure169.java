/*
 * Exposes ArrayGroovyMethods.first for a boolean[] receiver and returns the result boxed as a
 * Boolean. No call arguments are read in either path, and unlike the I/O adapters the calls are
 * not wrapped in try blocks, so any exception leaves exactly as thrown. TARGET holds the
 * (boolean[])boolean handle resolved when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure169 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The primitive boolean return in targetType is part of the exact match findStatic
            // requires.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "first", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure169(final java.lang.String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final java.lang.Class returnType, final java.lang.Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public java.lang.Object invoke(final java.lang.Object object, final java.lang.Object[] args) {
        // A receiver that is not a boolean[] fails this cast with a ClassCastException; the
        // primitive result is autoboxed to Boolean.
        return ArrayGroovyMethods.first((boolean[])object);
    }

    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        // The coerced array is never read, since first takes only the receiver.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.first((boolean[])object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Only the static block uses this, rethrowing lookup failures unwrapped through the erased
        // cast.
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] x = new Class<?>[] {boolean[].class};
        return MethodType.methodType(boolean.class, x);
    }
}
