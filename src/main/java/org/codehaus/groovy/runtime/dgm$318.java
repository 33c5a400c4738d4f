/*
 * Lets the runtime call ArrayGroovyMethods.join(int[], String) as a meta method. The receiver is
 * cast to int[] and the first argument to String before delegating, and TARGET holds a handle to
 * that overload, resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$318 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$318(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Arguments are not coerced on this path, and an empty arguments array throws
        // ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.join((int[]) object, (String) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = argumentArray;
        // The coerced array replaces the local, so element 0 is read after coercion.
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.join((int[]) object, (String) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t unchanged and never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{int[].class, String.class};
        return MethodType.methodType(String.class, pt);
    }
}
