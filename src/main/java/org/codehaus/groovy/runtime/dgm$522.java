/*
 * Exposes ArrayGroovyMethods.toList(byte[]) as a meta-method. A handle typed (byte[])List is
 * resolved once in the static initializer and returned by getTargetMethodHandle. invoke and
 * doMethodInvoke instead call the static method directly, with the receiver cast to byte[].
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$522 extends GeneratedMetaMethod {

    /**
     * Final and static: set once during class initialization and shared by all instances.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toList", createMethodType());
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public dgm$522(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The cast is the only check: a receiver that is not a byte[] raises ClassCastException.
        // args is not read.
        return ArrayGroovyMethods.toList((byte[])target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.toList((byte[])target);
    }

    // public static List toList(byte[] self)
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The unchecked cast to T lets checked exceptions from the lookup pass through without
        // being declared or wrapped.
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        Class<?>[] pTypes = new Class<?>[1];
        pTypes[0] = byte[].class;
        // A single parameter slot gives the type (byte[])List, which must match the target exactly
        // for findStatic to succeed.
        return MethodType.methodType(List.class, pTypes);
    }


}
