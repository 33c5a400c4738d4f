/*
 * Routes a call on an object-array receiver with one Predicate argument to the static
 * dropWhile(Object[], Predicate) of ArrayGroovyMethods. Both invocation paths cast the receiver
 * and the predicate before the direct call. A MethodHandle to the same method is found once in the
 * static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Meta method for ArrayGroovyMethods#dropWhile(Object[], Predicate)
 */
public class DgmClosure94 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    @java.lang.Override
    public java.lang.Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // The Object[] cast accepts any array with reference elements, such as String[], because
        // Java arrays are covariant; a primitive array such as int[] fails with
        // ClassCastException.
        return ArrayGroovyMethods.dropWhile((java.lang.Object[]) object, (java.util.function.Predicate) args[0]);
    }

    @java.lang.Override
    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.dropWhile((java.lang.Object[]) object, (java.util.function.Predicate) argumentArray[0]);
    }

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "dropWhile", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType targetType() {
        Class<?>[] parameterArray = new Class<?>[] {
            java.lang.Object[].class,
            java.util.function.Predicate.class
        };
        // The Object[] return type is part of the exact signature that findStatic matches,
        // alongside both parameter types.
        return MethodType.methodType(java.lang.Object[].class, parameterArray);
    }

    @java.lang.Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    public DgmClosure94(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
}
