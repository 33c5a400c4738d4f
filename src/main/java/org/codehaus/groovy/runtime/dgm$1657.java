/*
 * Exposes the static ResourceGroovyMethods.asWritable(File, String) on a File receiver as a
 * GeneratedMetaMethod and returns its File result. TARGET is resolved once at class initialization
 * and is what getTargetMethodHandle hands out.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1657 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"asWritable", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1657(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] is cast to String without conversion; exceptions are not caught here and
        // propagate as thrown.
        return ResourceGroovyMethods.asWritable((File)object, (String)args[0]);
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        // The superclass's coerceArgumentsToClasses runs first, and the String cast is then
        // applied to its result.
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ResourceGroovyMethods.asWritable((File)object, (String)arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * Two parameters, File and String, which set this lookup apart from the one-argument
     * asWritable.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[2];
        arr[0] = File.class;
        arr[1] = String.class;
        return MethodType.methodType(File.class, arr);
    }
}
