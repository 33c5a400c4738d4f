/*
 * Adapts ArrayGroovyMethods.getAt(short[], IntRange) as a meta method. The receiver must be a
 * primitive short[], not a boxed Short[], since both the casts and the handle type name the
 * primitive array. The handle is resolved once during class initialization and kept in TARGET.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure225 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            TARGET = lookup.findStatic(ArrayGroovyMethods.class, "getAt", createMethodType());
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public DgmClosure225(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.getAt((short[])target, (IntRange)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        // The IntRange cast applies to whatever coerceArgumentsToClasses placed at index 0, not to
        // the caller's raw argument, so coercion can turn an acceptable argument into the exact
        // type needed.
        Object[] arguments = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.getAt((short[])object, (IntRange)arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = { short[].class, IntRange.class };

        return MethodType.methodType(List.class, parameters);
    }
}
