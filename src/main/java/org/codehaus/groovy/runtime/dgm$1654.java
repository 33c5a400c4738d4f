/*
 * Exposes the static ResourceGroovyMethods.asBoolean(File) on a File receiver as a
 * GeneratedMetaMethod, returning its boolean boxed as the Object result. TARGET is resolved once
 * at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1654 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"asBoolean", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1654(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // asBoolean takes only the receiver, so args is not read. A non-File receiver fails the
        // cast with ClassCastException, which is not caught here.
        return ResourceGroovyMethods.asBoolean((File)object);
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ResourceGroovyMethods.asBoolean((File)object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t itself, unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * One parameter, File, with a primitive boolean return.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[1];
        arr[0] = File.class;
        return MethodType.methodType(boolean.class, arr);
    }
}
