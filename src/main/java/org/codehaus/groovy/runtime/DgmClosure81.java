/*
 * Adapts the static ArrayGroovyMethods.count(long[], Object) into a GeneratedMetaMethod whose
 * receiver is a long array. The argument is passed as a plain Object and is never cast, while the
 * receiver is cast to long[]. doMethodInvoke coerces the arguments first, and a handle to the same
 * static method is resolved once and shared.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure81 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure81(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // Only the receiver is cast, so any value in args[0], including null, reaches count. A
        // non-long[] receiver throws ClassCastException.
        return ArrayGroovyMethods.count((long[]) object, args[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] coercedArgumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.count((long[]) object, coercedArgumentArray[0]);
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            final Class<?> returnType = Number.class;
            // The handle type is (long[], Object)Number. findStatic resolves this exact overload
            // on ArrayGroovyMethods, not on DefaultGroovyMethods.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.ArrayGroovyMethods.class, "count", MethodType.methodType(returnType, new Class<?>[]{long[].class, Object.class}));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows t unwrapped, because the cast to erased T is unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
