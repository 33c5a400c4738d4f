/*
 * Routes Groovy meta-method calls on a float[] receiver to ArrayGroovyMethods.toImmutableList. The
 * direct paths, invoke and doMethodInvoke, cast the receiver and call the static method.
 * getTargetMethodHandle instead returns the handle resolved when the class is first initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableList(float[])}.
 */
public class dgm$507 extends GeneratedMetaMethod {
    /**
     * Resolved exactly once per class load and never reassigned, so all instances share the same
     * handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableList", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$507(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toImmutableList((float[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableList((float[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast to the erased type T lets any Throwable, checked or not, be thrown
        // without a throws clause on the initializer.
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{float[].class};
        return MethodType.methodType(List.class, parameters);
    }
}
