/*
 * Exposes the static ResourceGroovyMethods.asWritable(File) on a File receiver as a
 * GeneratedMetaMethod and returns the File it gives back. TARGET is resolved once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1656 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"asWritable", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1656(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The target takes only the receiver, so args is not read.
        return ResourceGroovyMethods.asWritable((File)object);
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ResourceGroovyMethods.asWritable((File)object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Lets checked exceptions escape unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * A single File parameter with File as the return type; findStatic in the static block needs
     * this exact type, or class initialization fails.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[1];
        arr[0] = File.class;
        return MethodType.methodType(File.class, arr);
    }
}
