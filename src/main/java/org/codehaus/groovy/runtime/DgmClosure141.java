/*
 * Exposes ArrayGroovyMethods.every for a double[] receiver and a Closure argument as a
 * GeneratedMetaMethod. invoke casts the raw arguments, doMethodInvoke coerces them first, and
 * getTargetMethodHandle returns the handle looked up once in the static initializer.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure141 extends GeneratedMetaMethod {
    public DgmClosure141(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The cast is to the primitive array double[], so a Double[] receiver fails with
        // ClassCastException, and an empty arguments array fails with
        // ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.every((double[]) object, (Closure) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.every((double[]) object, (Closure) argumentArray[0]);
    }

    private static final MethodHandle TARGET;

    static {
        try {
            MethodHandle mh = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "every", targetType());
            TARGET = mh;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static java.lang.invoke.MethodType targetType() {
        final java.lang.Class[] args = new java.lang.Class[2];
        args[0] = double[].class;
        args[1] = Closure.class;
        // The return type is the primitive boolean, so the handle yields a plain boolean, while
        // invoke and doMethodInvoke return it autoboxed as a Boolean.
        return java.lang.invoke.MethodType.methodType(boolean.class, args);
    }
}
