/*
 * Exposes the static ArrayGroovyMethods.average(short[]) as a meta method returning BigDecimal.
 * invoke and doMethodInvoke cast the receiver to short[] and call average, while TARGET holds a
 * handle to the same overload, resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.math.BigDecimal;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$31 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            // findStatic matches the name and the exact type, so averageMethodType must list
            // short[] and BigDecimal as declared.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "average", averageMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$31(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a short[] throws ClassCastException.
        return ArrayGroovyMethods.average((short[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.average((short[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows t unchanged; the cast to the unchecked type T avoids declaring checked lookup
     * exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType averageMethodType() {
        Class[] pt = new Class[]{short[].class};
        return MethodType.methodType(BigDecimal.class, pt);
    }
}
