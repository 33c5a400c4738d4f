/*
 * Makes ArrayGroovyMethods.toImmutableSet(float[]) reachable through Groovy's meta-method
 * dispatch. On both direct paths the receiver is cast to float[] and passed to the static method.
 * getTargetMethodHandle returns a handle resolved once during class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableSet(float[])}.
 */
public class dgm$516 extends GeneratedMetaMethod {
    /**
     * There is one handle per loaded class, shared by all instances and set only in the static
     * initializer.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableSet", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$516(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toImmutableSet((float[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableSet((float[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        // Only float[] is listed because the static target receives the receiver as its sole
        // argument.
        Class<?>[] parameters = new Class<?>[]{float[].class};
        return MethodType.methodType(Set.class, parameters);
    }
}
