/*
 * Exposes the static tail(byte[]) helper as a metamethod on byte arrays that takes no further
 * arguments. invoke and doMethodInvoke call the helper directly, and getTargetMethodHandle returns
 * a MethodHandle to the same method, looked up once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A metamethod for ArrayGroovyMethods#tail(byte[]).
 */
public class dgm$491 extends GeneratedMetaMethod {

    /**
     * Set by the static block; a lookup failure escapes through rethrow and stops class
     * initialization.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            MethodHandles.Lookup publicLookup = MethodHandles.lookup();
            TARGET = publicLookup.findStatic(ArrayGroovyMethods.class, "tail", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$491(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Only the receiver is used; args is ignored, and a non-byte[] receiver raises
        // ClassCastException.
        return ArrayGroovyMethods.tail((byte[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion still runs, but the helper takes only the receiver, so its result is not read.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.tail((byte[]) object);

    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] ptypes = new Class<?>[]{byte[].class};
        // byte[] return with one byte[] parameter, matching the helper's declaration exactly.
        return MethodType.methodType(byte[].class, ptypes);
    }
}
