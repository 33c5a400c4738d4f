/*
 * Lets a File receiver call the static ResourceGroovyMethods.append(File, Reader, String) through
 * this GeneratedMetaMethod. The target is looked up once into TARGET when the class initializes.
 * invoke and doMethodInvoke call append directly and return null, since append returns void.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.io.Reader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1646 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup needs an exact match for targetType, so without a static void
            // append(File, Reader, String) class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1646(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // These are plain casts with no conversion, so arguments of other types fail with
            // ClassCastException, which rethrow passes on unchanged.
            ResourceGroovyMethods.append((File)object, (Reader)args[0], (String)args[1]);
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, (Reader)arguments[0], (String)arguments[1]);
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t itself, unwrapped; the RuntimeException return type only lets callers write throw
     * rethrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    private static MethodType targetType() {
        final Class[] arr = new Class[3];
        arr[0] = File.class;
        arr[1] = Reader.class;
        arr[2] = String.class;
        return MethodType.methodType(void.class, arr);
    }
}
