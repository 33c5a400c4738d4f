/*
 * Lets the runtime call ArrayGroovyMethods.join(byte[], String) as a meta method. The receiver is
 * cast to byte[] and the first argument to String, and both go to join, while TARGET holds a
 * handle to that two-parameter overload resolved at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$314 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$314(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.join((byte[]) object, (String) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The array returned by coerceArgumentsToClasses replaces the local, so element 0 is read
        // after coercion and cast to String.
        Object[] arguments = argumentArray;
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.join((byte[]) object, (String) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t unchanged, letting checked lookup exceptions escape without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{byte[].class, String.class};
        return MethodType.methodType(String.class, pt);
    }
}
