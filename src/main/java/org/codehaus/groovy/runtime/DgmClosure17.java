/*
 * Reports the truth value of a float[] receiver through ArrayGroovyMethods.asBoolean(float[]) from
 * both invoke paths. No argument values are read. A (float[])boolean method handle for the same
 * target is resolved once, during class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure17 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "asBoolean", buildType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure17(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The primitive boolean result is boxed to Boolean to fit the Object return type. A
        // receiver that is not a float[] throws ClassCastException.
        return ArrayGroovyMethods.asBoolean((float[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        // Coercion runs first, so any failure it raises comes before the target is called.
        return ArrayGroovyMethods.asBoolean((float[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    private static MethodType buildType() {
        Class<?>[] parameters = {float[].class};
        // findStatic matches types exactly, so the primitive boolean.class is needed for a target
        // declared to return boolean.
        return MethodType.methodType(boolean.class, parameters);
    }
}
