/*
 * Wraps the three-argument DefaultGroovyMethods.partitionPoint(List, IntRange, Predicate). The
 * receiver is the List, and the argument array supplies the range and then the predicate. The
 * static block resolves a handle with the same parameter order and a primitive int result, which
 * getTargetMethodHandle shares with all instances.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.function.Predicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1161 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "partitionPoint", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1161(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Order matters: arguments[0] must be the IntRange and arguments[1] the Predicate, or the
        // casts throw ClassCastException. An array with fewer than two elements throws
        // ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.partitionPoint((java.util.List) object, (groovy.lang.IntRange) arguments[0], (java.util.function.Predicate) arguments[1]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.partitionPoint((java.util.List) object, (groovy.lang.IntRange) arguments[0], (java.util.function.Predicate) arguments[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[] { List.class, IntRange.class, Predicate.class };
        // The parameter order here must match the static exactly, with List first, or findStatic
        // fails.
        return MethodType.methodType(Integer.TYPE, parameters);
    }

}
