/*
 * Exposes ArrayGroovyMethods.join(double[], String) as a meta method. The receiver becomes a
 * double[] and arguments[0] a String, both are passed to join, and getTargetMethodHandle returns
 * TARGET, a handle to that overload resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$316 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            // A lookup failure goes through rethrow and aborts class initialization.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$316(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.join((double[]) object, (String) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = argumentArray;
        // Uses the array that coerceArgumentsToClasses returns, so the String cast sees the
        // coerced values.
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.join((double[]) object, (String) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        // Order matters: the receiver type comes first, then the String, matching join's
        // parameters.
        Class[] pt = new Class[]{double[].class, String.class};
        return MethodType.methodType(String.class, pt);
    }
}
