/*
 * Binds ArrayGroovyMethods.toImmutableSet(char[]) to Groovy's meta-method dispatch. Both direct
 * invocation paths cast the receiver to char[] and call the static method. The method handle for
 * the same target is looked up once at class initialization and shared.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableSet(char[])}.
 */
public class dgm$514 extends GeneratedMetaMethod {
    /**
     * Read-only after the static initializer; getTargetMethodHandle hands this same handle to
     * every caller.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            // The exact (char[])Set signature from methodType is required, and any difference
            // stops class initialization.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableSet", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$514(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toImmutableSet((char[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableSet((char[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{char[].class};
        return MethodType.methodType(Set.class, parameters);
    }
}
