/*
 * Makes ArrayGroovyMethods.getAt(byte[], ObjectRange) callable as a meta-method on byte arrays,
 * with an ObjectRange as the only argument; the target returns a List. invoke and doMethodInvoke
 * cast and call the static method directly, while getTargetMethodHandle returns a handle looked up
 * once during class initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.ObjectRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A MetaMethod implementation that delegates to {@link ArrayGroovyMethods#getAt(byte[], ObjectRange)}.
 */
public class DgmClosure197 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                    ArrayGroovyMethods.class,
                    "getAt",
                    targetType()
            );
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure197(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object target, final Object[] args) {
        // The receiver must already be a byte[] and args[0] an ObjectRange; other types fail with
        // ClassCastException since invoke does no conversion.
        return ArrayGroovyMethods.getAt((byte[]) target, (ObjectRange) args[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.getAt((byte[]) object, (ObjectRange) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The declared return type is List, matching the target, since findStatic fails on any
     * difference in return or parameter types.
     */
    private static MethodType targetType() {
        final Class<?>[] paramTypes = {byte[].class, ObjectRange.class};
        return MethodType.methodType(List.class, paramTypes);
    }
}
