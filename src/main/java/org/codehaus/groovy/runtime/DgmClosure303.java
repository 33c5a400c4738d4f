/*
 * Makes ArrayGroovyMethods.isSorted, which takes an object array and a Function, available as a
 * meta method that returns a boolean. Its MethodHandle is found once in the static initializer and
 * reused by getTargetMethodHandle. The invoke methods call the static method directly after
 * casting.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure303 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup resolves the Function overload because targetType lists Function.class as
            // the second parameter.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "isSorted", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure303(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, Object[] arguments) {
        // The second operand must be a java.util.function.Function; a Comparator passed here fails
        // the cast.
        return ArrayGroovyMethods.isSorted((Object[]) object, (Function) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.isSorted((Object[]) object, (Function) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * It is declared to return RuntimeException so that callers can write throw sneakyThrow(t),
     * but it never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        final Class<?>[] params = { Object[].class, Function.class };
        return MethodType.methodType(boolean.class, params);
    }

}
