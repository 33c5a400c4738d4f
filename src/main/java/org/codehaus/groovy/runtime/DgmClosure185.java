/*
 * Exposes ArrayGroovyMethods.flatten(short[]) as a meta-method on short arrays that takes no
 * arguments and returns a List. A static handle to it is resolved once for getTargetMethodHandle.
 * Both invoke paths call flatten with only the receiver, cast to short[].
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure185 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "flatten", methodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure185(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Only the receiver is used. A receiver that is not a short[] fails the cast with
        // ClassCastException.
        return ArrayGroovyMethods.flatten((short[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.flatten((short[]) object);
    }


    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        // A one-element parameter array: the receiver is the target's only parameter, so the
        // handle has arity one.
        Class[] c = new Class[1];
        c[0] = short[].class;
        return MethodType.methodType(List.class, c);
    }
}
