/*
 * Makes the static ResourceGroovyMethods.append(File, Writer, String) callable on a File receiver
 * via this GeneratedMetaMethod. TARGET holds the handle found once at class initialization. invoke
 * and doMethodInvoke call append directly and return null for its void result.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1648 extends GeneratedMetaMethod {
    /**
     * Set only in the static block below and returned by getTargetMethodHandle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1648(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // Both arguments are plain casts, so a wrong type raises ClassCastException, which is
            // rethrown as is.
            ResourceGroovyMethods.append((File)object, (Writer)args[0], (String)args[1]);
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, (Writer)arguments[0], (String)arguments[1]);
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t itself without wrapping.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * findStatic needs this exact type, so changing it without changing append makes class
     * initialization fail.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[3];
        arr[0] = File.class;
        arr[1] = Writer.class;
        arr[2] = String.class;
        return MethodType.methodType(void.class, arr);
    }
}
