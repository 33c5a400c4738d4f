/*
 * Exposes ArrayGroovyMethods.toImmutableSet(long[]) to Groovy's meta-method dispatch. Both invoke
 * and doMethodInvoke cast the receiver to long[] and call the static method. getTargetMethodHandle
 * returns a handle resolved once in the static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableSet(long[])}.
 */
public class dgm$518 extends GeneratedMetaMethod {
    /**
     * Set once when the class initializes and only read afterwards, so all instances return the
     * same handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableSet", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$518(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toImmutableSet((long[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableSet((long[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        // The receiver is the only parameter of the static target, so long[] is the whole
        // parameter list.
        Class<?>[] parameters = new Class<?>[]{long[].class};
        return MethodType.methodType(Set.class, parameters);
    }
}
