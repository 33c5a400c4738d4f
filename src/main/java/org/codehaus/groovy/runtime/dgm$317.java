/*
 * Wraps the static ArrayGroovyMethods.join(float[], String). invoke and doMethodInvoke cast the
 * receiver to float[] and the first argument to String, then call join, while TARGET is a handle
 * to the same overload looked up when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$317 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$317(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Only arguments[0] is read; any further elements are ignored.
        return ArrayGroovyMethods.join((float[]) object, (String) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = argumentArray;
        // Reassigning the local keeps the coerced array, and element 0 of that array is cast to
        // String.
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.join((float[]) object, (String) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The cast to the unchecked type T lets checked exceptions escape without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{float[].class, String.class};
        return MethodType.methodType(String.class, pt);
    }
}
