/*
 * Routes readLines calls that have an InputStream receiver and one String argument to the static
 * IOGroovyMethods method with that signature. A method handle is looked up once at class load
 * using the two-parameter type from targetType, and getTargetMethodHandle serves it. invoke passes
 * args[0] as given. doMethodInvoke first runs the arguments through coerceArgumentsToClasses and
 * reads the String from the returned array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta Method for readLines(java.io.InputStream, java.lang.String)
 */
public class DgmClosure1562 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "readLines", targetType());
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1562(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            // For a call like stream.readLines(s), args is {s}. An empty array fails with
            // ArrayIndexOutOfBoundsException, which is rethrown as is.
            return IOGroovyMethods.readLines((java.io.InputStream) object, (java.lang.String) args[0]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // The returned array, not the original args, supplies the String, so whatever the
            // superclass mapped is what reaches the target.
            Object[] argsMapped0 = coerceArgumentsToClasses(args);
            return IOGroovyMethods.readLines((java.io.InputStream) object, (java.lang.String) argsMapped0[0]);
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
        Class<?>[] parameters = {java.io.InputStream.class, java.lang.String.class};
        return MethodType.methodType(List.class, parameters);
    }
}
