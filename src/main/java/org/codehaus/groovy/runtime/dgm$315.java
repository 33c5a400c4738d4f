/*
 * Adapts the static ArrayGroovyMethods.join(char[], String) to the meta method API. Both invoke
 * paths cast the receiver to char[] and the first argument to String before calling join, and
 * TARGET keeps a handle to the same overload.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$315 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$315(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // invoke skips coercion, so arguments[0] must already be a String or null, or the cast
        // throws ClassCastException.
        return ArrayGroovyMethods.join((char[]) object, (String) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = argumentArray;
        // Element 0 is read from the coerced array, not from the original.
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.join((char[]) object, (String) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Always throws; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{char[].class, String.class};
        return MethodType.methodType(String.class, pt);
    }
}
