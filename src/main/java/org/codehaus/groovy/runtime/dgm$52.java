/*
 * Exposes ArrayGroovyMethods.collectEntries(Object[], Function) as a meta-method. A handle for
 * that signature is resolved once at class load. Both invoke paths cast the receiver to Object[]
 * and the first argument to Function before calling the static method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$52 extends GeneratedMetaMethod {

    /**
     * Static, so every instance hands out the same handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collectEntries", createMethodType());
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public dgm$52(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Here the argument is cast exactly as received, without coercion. A non-Function args[0]
        // raises ClassCastException.
        return ArrayGroovyMethods.collectEntries((Object[])target, (Function) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // Reassigning args makes the cast below see the coerced values, not the raw ones.
        args = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.collectEntries((Object[])target, (Function) args[0]);
    }

    // public static Map collectEntries(Object[] self, Function collector)
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        Class<?>[] pTypes = new Class<?>[2];
        pTypes[0] = Object[].class;
        pTypes[1] = Function.class;
        // Two slots, so the handle type reads (Object[],Function)Map.
        return MethodType.methodType(Map.class, pTypes);
    }


}
