/*
 * Gives a File receiver access to the static ResourceGroovyMethods.append(File, Object, String)
 * through this GeneratedMetaMethod. TARGET is looked up once at class initialization. invoke and
 * doMethodInvoke call append directly and return null because it returns void.
 */
package org.codehaus.groovy.runtime;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1650 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class,"append", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1650(final String name, final CachedClass declaringClass, final Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // args[0] goes through as Object; only args[1] is cast to String, and a failed cast is
            // rethrown unchanged.
            ResourceGroovyMethods.append((File)object, args[0], (String)args[1]);
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final Object doMethodInvoke (Object object, Object[] argumentArray) {
        try {
            // Runs the superclass's coerceArgumentsToClasses first, which invoke does not.
            Object[] arguments = coerceArgumentsToClasses(argumentArray);
            ResourceGroovyMethods.append((File)object, arguments[0], (String)arguments[1]);
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }

    /**
     * If no static append has exactly (File, Object, String) returning void, the lookup in the
     * static block fails and so does class initialization.
     */
    private static MethodType targetType() {
        final Class[] arr = new Class[3];
        arr[0] = File.class;
        arr[1] = Object.class;
        arr[2] = String.class;
        return MethodType.methodType(void.class, arr);
    }
}
