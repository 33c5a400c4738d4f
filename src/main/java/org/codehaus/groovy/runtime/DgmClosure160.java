/*
 * Exposes the static ArrayGroovyMethods.findIndexValues(Object[], Number, Closure) as a
 * meta-method on an object array and returns the List it produces. invoke casts the raw arguments,
 * while doMethodInvoke first runs them through coerceArgumentsToClasses. getTargetMethodHandle
 * returns a handle resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure160 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure160(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // arguments[0] must be a Number and arguments[1] a Closure. A primitive array receiver
        // such as int[] is not an Object[] and fails the cast.
        return ArrayGroovyMethods.findIndexValues((Object[]) object, (Number) arguments[0], (Closure) arguments[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.findIndexValues((Object[]) object, (Number) argumentArray[0], (Closure) argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findIndexValues", buildMethodType());
        } catch (Throwable e) {
            // Any lookup failure is rethrown unchanged from the initializer, so the class fails to
            // initialize instead of leaving TARGET unset.
            throw rethrow(e);
        }
    }

    private static<T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        Class<?>[] parameters = {Object[].class, Number.class, Closure.class};
        return MethodType.methodType(List.class, parameters);
    }
}
