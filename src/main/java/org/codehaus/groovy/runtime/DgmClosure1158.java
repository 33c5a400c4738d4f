/*
 * Adapts DefaultGroovyMethods.or(Set, Iterable) to the meta method interface. The receiver is cast
 * to Set and arguments[0] to Iterable, and the static block looks up a method handle of the same
 * shape, returning Set, for callers that use getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1158 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "or", createMethodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1158(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Only arguments[0] is read: extra elements are ignored, an empty array throws
        // ArrayIndexOutOfBoundsException, and a null element passes through the cast as null.
        return DefaultGroovyMethods.or((java.util.Set) object, (java.lang.Iterable) arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Unlike invoke, this casts the array returned by the inherited coerceArgumentsToClasses,
        // not the caller's raw array.
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.or((java.util.Set) object, (java.lang.Iterable) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[] { Set.class, Iterable.class };
        return MethodType.methodType(Set.class, parameters);
    }

}
