/*
 * Exposes ArrayGroovyMethods.join(float[]) as a meta method. invoke and doMethodInvoke cast the
 * receiver to float[] and delegate, while getTargetMethodHandle hands out TARGET, a handle to the
 * same static method resolved when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$308 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        try {
            // If findStatic fails, rethrow propagates the exception and the class cannot
            // initialize.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$308(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.join((float[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.join((float[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The unchecked cast to T lets checked exceptions leave without a throws clause; the method
     * never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{float[].class};
        return MethodType.methodType(String.class, pt);
    }
}
