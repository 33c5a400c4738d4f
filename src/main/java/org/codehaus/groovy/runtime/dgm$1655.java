/*
 * Makes the static ResourceGroovyMethods.asType(File, Class) callable on a File receiver via this
 * GeneratedMetaMethod and returns its Object result. TARGET holds the handle found once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1655 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // If no static asType(File, Class) returning Object exists, class initialization
            // fails.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"asType", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1655(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // There is no try block here, so a failed cast of the receiver, or of args[0] to Class,
        // propagates directly as ClassCastException.
        return ResourceGroovyMethods.asType((File)object, (Class)args[0]);
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        // The Class argument is taken from the coerced array, not from argumentArray.
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ResourceGroovyMethods.asType((File)object, (Class)arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * File then Class, returning Object.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[2];
        arr[0] = File.class;
        arr[1] = Class.class;
        return MethodType.methodType(Object.class, arr);
    }
}
