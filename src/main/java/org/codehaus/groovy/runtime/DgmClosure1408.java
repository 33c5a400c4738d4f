/*
 * Adapts the static DefaultGroovyMethods.unaryPlus overload for a Number to the
 * GeneratedMetaMethod API. A Number receiver can be called reflectively through invoke or
 * doMethodInvoke, or through a MethodHandle resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1408 extends GeneratedMetaMethod {
    public DgmClosure1408(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Only the receiver is cast, to Number, and the arguments array is not read; a receiver of
        // any other type fails with ClassCastException.
        return DefaultGroovyMethods.unaryPlus((Number) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.unaryPlus((Number) object);
    }

    private static final MethodHandle TARGET;

    static {
        try {
            MethodHandle mh = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "unaryPlus", targetType());
            TARGET = mh;
        } catch (Throwable t) {
            // Typed as returning RuntimeException so the compiler sees a throw here and TARGET
            // stays definitely assigned. A checked lookup failure leaves the initializer wrapped
            // in ExceptionInInitializerError.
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
        final java.lang.Class[] args = new java.lang.Class[1];
        // findStatic matches the signature exactly, so this type, taking a Number and returning a
        // Number, must equal the declared overload.
        args[0] = Number.class;
        return java.lang.invoke.MethodType.methodType(Number.class, args);
    }
}
