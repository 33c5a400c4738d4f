/*
 * Connects Groovy meta-method calls on a double[] receiver with ArrayGroovyMethods.toImmutableSet.
 * invoke and doMethodInvoke perform a direct static call on the cast receiver.
 * getTargetMethodHandle supplies the handle that the static initializer resolved.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableSet(double[])}.
 */
public class dgm$515 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableSet", methodType());
        } catch (Throwable e) {
            // rethrow lets a checked lookup exception leave the initializer. Its RuntimeException
            // return type lets the throw statement end the path, so TARGET counts as definitely
            // assigned.
            throw rethrow(e);
        }
    }

    public dgm$515(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // A receiver other than double[] fails this cast with ClassCastException.
        return ArrayGroovyMethods.toImmutableSet((double[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableSet((double[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{double[].class};
        return MethodType.methodType(Set.class, parameters);
    }
}
