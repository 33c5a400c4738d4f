/*
 * Exposes ArrayGroovyMethods.collectEntries(Object[], Map, Closure) as a meta-method. A handle for
 * that three-slot signature is resolved once at class load. Both invoke paths cast the receiver to
 * Object[], args[0] to Map and args[1] to Closure, then call the static method directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$53 extends GeneratedMetaMethod {

    /**
     * Shared by all instances and assigned once in the static block.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collectEntries", createMethodType());
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public dgm$53(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The arguments are used exactly as received. A wrong type at either position raises
        // ClassCastException, and fewer than two args raises ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.collectEntries((Object[])target, (Map) args[0], (Closure) args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        // Reassigning args means the casts below read the coerced values rather than the raw ones.
        args = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.collectEntries((Object[])target, (Map) args[0], (Closure) args[1]);
    }

    // public static Map collectEntries(Object[] self, Map collector, Closure transform)
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        Class<?>[] pTypes = new Class<?>[3];
        pTypes[0] = Object[].class;
        pTypes[1] = Map.class;
        pTypes[2] = Closure.class;
        // The order of slots is significant: swapping Map and Closure would make findStatic fail.
        // The type reads (Object[],Map,Closure)Map.
        return MethodType.methodType(Map.class, pTypes);
    }


}
