/*
 * Exposes ArrayGroovyMethods.chop, for a byte array receiver and an int array argument, as a meta
 * method. invoke and doMethodInvoke call chop directly after casting the receiver and the first
 * argument. getTargetMethodHandle returns a MethodHandle to the same static method, which the
 * static block resolves once when the class initialises.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * "chop" method for byte array type.
 */
public class DgmClosure32 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic matches on the full signature, return type included: (byte[], int[])
            // returning List. Any mismatch with chop's real declaration makes class initialisation
            // fail.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "chop", handleType());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public DgmClosure32(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.chop((byte[]) object, (int[]) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Unlike invoke, this path runs the arguments through coerceArgumentsToClasses before the
        // cast. A receiver that is not a byte array, or an argument that is not an int array,
        // still ends in a ClassCastException.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.chop((byte[]) object, (int[]) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType handleType() {
        Class<?>[] $ptypes = {byte[].class, int[].class};
        return MethodType.methodType(List.class, $ptypes);
    }
}
