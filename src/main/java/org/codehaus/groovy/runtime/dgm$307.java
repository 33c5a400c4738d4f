/*
 * Wraps the static ArrayGroovyMethods.join(double[]) for the meta method machinery. The receiver
 * is cast to double[] and passed as join's sole argument, and TARGET, looked up by name and the
 * type from joinMethodType, serves the handle-based path.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$307 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            // The lookup happens once at class initialization, and any lookup failure aborts that
            // initialization.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$307(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.join((double[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.join((double[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        // The parameter list must match the target exactly, here double[] alone with a String
        // result.
        Class[] pt = new Class[]{double[].class};
        return MethodType.methodType(String.class, pt);
    }
}
