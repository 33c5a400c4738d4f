/*
 * Exposes ArrayGroovyMethods.eachWithIndex for a short[] receiver and a Closure, returning the
 * short[] that the static method returns. Unlike the neighbouring wrappers, its target is in
 * ArrayGroovyMethods rather than DefaultGroovyMethods. invoke casts args[0] directly, while
 * doMethodInvoke coerces the arguments first. TARGET holds the handle resolved during class
 * initialisation.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure127 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "eachWithIndex", signature());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure127(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // The cast needs a primitive short array, so a Short[] receiver throws ClassCastException.
        return ArrayGroovyMethods.eachWithIndex((short[]) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] args = coerceArgumentsToClasses(argumentArray);

        return ArrayGroovyMethods.eachWithIndex((short[]) object, (Closure) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        Class<?>[] parameters = {short[].class, Closure.class};
        // short[] is both the first parameter type and the return type.
        return MethodType.methodType(short[].class, parameters);
    }
}
