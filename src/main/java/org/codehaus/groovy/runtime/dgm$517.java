/*
 * Dispatches Groovy meta-method calls with an int[] receiver to ArrayGroovyMethods.toImmutableSet.
 * invoke and doMethodInvoke cast the receiver and call the method directly. getTargetMethodHandle
 * returns the handle looked up once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableSet(int[])}.
 */
public class dgm$517 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic matches the exact (int[])Set type built by methodType, so a mismatch
            // surfaces as a class initialization failure, not at call time.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableSet", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$517(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Casting to int[] rejects other receivers, including Integer[], with ClassCastException.
        return ArrayGroovyMethods.toImmutableSet((int[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableSet((int[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast to the erased T lets any Throwable be thrown without a throws clause.
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{int[].class};
        return MethodType.methodType(Set.class, parameters);
    }
}
