/*
 * Adapts the static setBytes(OutputStream, byte[]) to a meta method on an OutputStream receiver
 * with one byte array argument. The class initializer resolves a handle for it from the
 * void-returning type in targetType, and getTargetMethodHandle returns it. invoke and
 * doMethodInvoke call the method directly, the latter after coercing the argument array. Both
 * return null because the target returns nothing.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta Method for setBytes(java.io.OutputStream, byte[])
 */
public class DgmClosure1563 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup needs the exact signature, including the void return; otherwise it fails,
            // and so does class initialization.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "setBytes", targetType());
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1563(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            // args[0] must already be a byte[]. Any other type throws ClassCastException before
            // the target method is called.
            IOGroovyMethods.setBytes((java.io.OutputStream) object, (byte[]) args[0]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            Object[] argsMapped0 = coerceArgumentsToClasses(args);
            IOGroovyMethods.setBytes((java.io.OutputStream) object, (byte[]) argsMapped0[0]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {java.io.OutputStream.class, byte[].class};
        return MethodType.methodType(void.class, parameters);
    }
}
