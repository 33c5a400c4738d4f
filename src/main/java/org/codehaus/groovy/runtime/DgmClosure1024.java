/*
 * Exposes the injectAll overload taking an Iterable receiver and a BinaryOperator as a metaclass
 * method. Both invoke and doMethodInvoke cast the receiver and the first argument to those types
 * and call the helper directly, and getTargetMethodHandle returns the same target as a handle
 * resolved once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.function.BinaryOperator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1024 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup uses the exact type (Iterable, BinaryOperator)List, so it fails if the
            // helper's signature drifts from targetType.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "injectAll", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1024(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A first argument that is not a BinaryOperator fails here with ClassCastException,
        // because no coercion runs on this path.
        return DefaultGroovyMethods.injectAll((Iterable) object, (BinaryOperator) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.injectAll((Iterable) object, (BinaryOperator) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] arr = new Class<?>[2];
        arr[0] = Iterable.class;
        arr[1] = BinaryOperator.class;
        return MethodType.methodType(List.class, arr);
    }
}
