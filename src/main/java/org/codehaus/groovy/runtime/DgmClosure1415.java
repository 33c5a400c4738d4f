/*
 * Wraps the DefaultGroovyMethods union that takes a List, an Iterable and a Comparator and returns
 * a List, as a GeneratedMetaMethod. The receiver is the List, arguments[0] the Iterable and
 * arguments[1] the Comparator. The same overload is reached reflectively, after optional coercion,
 * or through the static MethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.util.Comparator;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1415 extends GeneratedMetaMethod {
    public DgmClosure1415(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // No coercion happens on this path, so a value at index 1 that is not already a Comparator
        // fails the cast.
        return DefaultGroovyMethods.union((List) object, (Iterable) arguments[0], (Comparator) arguments[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.union((List) object, (Iterable) argumentArray[0], (Comparator) argumentArray[1]);
    }

    private static final MethodHandle TARGET;

    static {
        try {
            // Runs once when the class is first initialized, so any failure to find the overload
            // shows up then rather than at call time.
            MethodHandle mh = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "union", targetType());
            TARGET = mh;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static java.lang.invoke.MethodType targetType() {
        final java.lang.Class[] args = new java.lang.Class[3];
        args[0] = List.class;
        args[1] = Iterable.class;
        args[2] = Comparator.class;
        // The return type must be List, not Collection, because findStatic requires the exact
        // declared return type.
        return java.lang.invoke.MethodType.methodType(List.class, args);
    }
}
