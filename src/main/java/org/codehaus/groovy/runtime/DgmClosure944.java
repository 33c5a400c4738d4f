/*
 * Routes a call on a BitSet receiver with an IntRange argument to the static getAt(BitSet,
 * IntRange). Both invocation paths cast the range argument before the direct call. A MethodHandle
 * to this overload, which returns BitSet, is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Meta method for DefaultGroovyMethods#getAt(BitSet, IntRange)
 */
public class DgmClosure944 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    @java.lang.Override
    public java.lang.Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // Only an IntRange passes this cast; another Range type, or a boxed Integer index, throws
        // ClassCastException here.
        return DefaultGroovyMethods.getAt((java.util.BitSet) object, (groovy.lang.IntRange) args[0]);
    }

    @java.lang.Override
    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.getAt((java.util.BitSet) object, (groovy.lang.IntRange) argumentArray[0]);
    }

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "getAt", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType targetType() {
        Class<?>[] parameterArray = new Class<?>[] {
            java.util.BitSet.class,
            groovy.lang.IntRange.class
        };
        // findStatic checks the BitSet return type as well as the parameters, so this must match
        // the target's declared return type.
        return MethodType.methodType(java.util.BitSet.class, parameterArray);
    }

    @java.lang.Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    public DgmClosure944(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
}
