/*
 * Wraps ArrayGroovyMethods.reverse(float[]) as a meta method that receives the float array as its
 * receiver. invoke and doMethodInvoke each cast the receiver and call reverse directly.
 * getTargetMethodHandle exposes a handle to the same static method, which is found once when the
 * class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated class for float[] org.codehaus.groovy.runtime.ArrayGroovyMethods.reverse(
 * float[])
 */
public class dgm$416 extends GeneratedMetaMethod {
    /**
     * Holds the single handle for this overload; every instance returns it unchanged.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "reverse", createMethodType());
        } catch (Throwable e) {
            // Throwing the result keeps TARGET definitely assigned, while the actual exception is
            // rethrown unchecked inside sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    public dgm$416(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a float[] fails here with ClassCastException.
        return ArrayGroovyMethods.reverse((float[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return (
                ArrayGroovyMethods.reverse(
                        (float [])object
                )
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        // findStatic matches exactly, so float[] must appear as both the parameter and the return
        // type.
        Class<?>[] parameters = {float[].class};
        return MethodType.methodType(float[].class, parameters);
    }
}
