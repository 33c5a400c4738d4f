/*
 * Routes Groovy meta-method calls on a byte[] receiver to ArrayGroovyMethods.toImmutableSet.
 * invoke and doMethodInvoke cast the receiver and call the static method directly.
 * getTargetMethodHandle returns a handle resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableSet(byte[])}.
 */
public class dgm$513 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableSet", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$513(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Casting to byte[] throws ClassCastException for any other receiver.
        return ArrayGroovyMethods.toImmutableSet((byte[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableSet((byte[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Erasure turns this cast on T into a no-op, so checked exceptions pass through without
        // being declared.
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{byte[].class};
        // Set, not List, is the return type here, and findStatic fails unless it matches the
        // target exactly.
        return MethodType.methodType(Set.class, parameters);
    }
}
