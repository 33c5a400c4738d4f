/*
 * Lets Groovy's meta-method dispatch call the static DefaultGroovyMethods.xor(BitSet, BitSet),
 * treating the receiver as the first BitSet and arguments[0] as the second. invoke casts and calls
 * directly, doMethodInvoke coerces arguments first, and TARGET holds a handle to the same method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This {@link GeneratedMetaMethod} corresponds to org.codehaus.groovy.runtime.DefaultGroovyMethods#xor(java.util.BitSet,java.util.BitSet)
 */
public class DgmClosure1472 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
                // findStatic needs the exact signature from methodType, or class initialization
                // fails.
                TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "xor", methodType());
            
        } catch (Throwable e) { throw rethrow(e); }
    }

    public DgmClosure1472(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
            super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
                // A non-BitSet receiver or argument throws ClassCastException; no coercion happens
                // here.
                return org.codehaus.groovy.runtime.DefaultGroovyMethods.xor((java.util.BitSet) object, (java.util.BitSet) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

            return org.codehaus.groovy.runtime.DefaultGroovyMethods.xor((java.util.BitSet) object, (java.util.BitSet) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows checked lookup failures unchecked; from the static block they surface as
     * ExceptionInInitializerError.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Return type first, then receiver and argument types.
     */
    private static MethodType methodType() { return MethodType.methodType(java.util.BitSet.class, java.util.BitSet.class, java.util.BitSet.class); }
}
