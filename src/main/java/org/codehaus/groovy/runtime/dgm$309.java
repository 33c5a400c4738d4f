/*
 * Adapts the static ArrayGroovyMethods.join(int[]) to the meta method interface. Both invoke paths
 * cast the receiver to int[] and call join directly, and TARGET keeps a handle to that overload
 * for callers that use method handles.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$309 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            // Resolved once per class load from the name and joinMethodType; a failure aborts
            // initialization.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$309(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Only the receiver is used; a receiver that is not an int[] throws ClassCastException.
        return ArrayGroovyMethods.join((int[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.join((int[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t as is, hiding its checked type from the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{int[].class};
        return MethodType.methodType(String.class, pt);
    }
}
