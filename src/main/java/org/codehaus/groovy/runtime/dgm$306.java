/*
 * Adapts the static ArrayGroovyMethods.join(char[]) to the meta method API. invoke and
 * doMethodInvoke cast the receiver to char[] and call join with no further arguments, and
 * getTargetMethodHandle returns a handle to the same overload.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$306 extends GeneratedMetaMethod {
    /**
     * Resolved once, in the static initializer.
     */
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$306(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a char[] makes the cast throw ClassCastException.
        return ArrayGroovyMethods.join((char[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.join((char[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Always throws; returning RuntimeException lets the caller write throw rethrow(e), so the
     * compiler sees the initializer end there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{char[].class};
        return MethodType.methodType(String.class, pt);
    }
}
