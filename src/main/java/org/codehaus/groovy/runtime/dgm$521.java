/*
 * Exposes ArrayGroovyMethods.toImmutableSet(boolean[]) as a meta-method. The static block resolves
 * the matching handle once per class load. Both invoke paths skip the handle and call the static
 * method directly, with the receiver cast to boolean[].
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$521 extends GeneratedMetaMethod {

    /**
     * Assigned exactly once in the static block; getTargetMethodHandle returns it to callers that
     * invoke through method handles.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableSet", createMethodType());
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public dgm$521(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Only the receiver is passed on. A null target reaches the static method as null, and a
        // non-boolean[] one raises ClassCastException.
        return ArrayGroovyMethods.toImmutableSet((boolean[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // Coercion runs as on every doMethodInvoke path, although the target takes no further
        // arguments.
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.toImmutableSet((boolean[])target);
    }

    // public static Set toImmutableSet(boolean[] self)
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The generic cast is erased, so the throwable, checked or not, leaves unchanged.
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        Class<?>[] pTypes = new Class<?>[1];
        pTypes[0] = boolean[].class;
        return MethodType.methodType(Set.class, pTypes);
    }


}
