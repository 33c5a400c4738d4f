/*
 * Exposes DefaultGroovyMethods.inject(Object, Object, Closure) as a meta-method. The receiver is
 * passed uncast, so any object type reaches this overload. The static block resolves the matching
 * MethodHandle once, and both invoke paths call inject directly rather than through that handle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1013 extends GeneratedMetaMethod {
    /**
     * Static and final: one handle, shared by all instances and assigned only in the static block.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "inject", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1013(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.inject(object, args[0], (Closure)args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion runs before the Closure cast. invoke skips this step and casts the raw
        // arguments.
        argumentArray = coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.inject(object, argumentArray[0], (Closure)argumentArray[1]);
    }

    @Override
    public  MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType targetType() {
        Class<?>[] args = {Object.class, Object.class, Closure.class};
        return MethodType.methodType(Object.class, args);
    }
}
