/*
 * Exposes the static ArrayGroovyMethods.findResult(Object[], Object) on an Object[] receiver as a
 * GeneratedMetaMethod, returning whatever findResult returns. TARGET is resolved once at class
 * initialization and handed out by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$165 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"findResult", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$165(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    /**
     * No try block wraps this call, so an exception from findResult or from the Object[] cast
     * propagates as thrown.
     */
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.findResult((Object[])object, args[0]);
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        // The argument passes through the superclass's coerceArgumentsToClasses and then reaches
        // findResult uncast.
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.findResult((Object[])object, arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * The shape is Object[] then Object, returning Object; findStatic needs this exact type.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[2];
        arr[0] = Object[].class;
        arr[1] = Object.class;
        return MethodType.methodType(Object.class, arr);
    }
}
