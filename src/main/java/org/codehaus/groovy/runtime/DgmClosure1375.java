/*
 * Exposes DefaultGroovyMethods.toSorted(List, IntRange), returning List, as a meta-method with a
 * List receiver and an IntRange argument. The static initializer resolves the handle once with
 * that exact type. invoke casts and calls directly, and doMethodInvoke does the same after
 * replacing args with the coerced array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1375 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "toSorted", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1375(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // The receiver cast is to List, not Iterable, and args[0] must be an IntRange or null.
        return DefaultGroovyMethods.toSorted((List) target, (groovy.lang.IntRange) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.toSorted((List) target, (groovy.lang.IntRange) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // The receiver type comes first, then the range type, then the List return below.
        Class<?>[] parameters = new Class<?>[2];
        parameters[0] = List.class;
        parameters[1] = groovy.lang.IntRange.class;
        return MethodType.methodType(List.class, parameters);
    }
}
