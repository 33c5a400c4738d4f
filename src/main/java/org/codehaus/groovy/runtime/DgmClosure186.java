/*
 * Lets Groovy call flatten on a boolean array by forwarding to the static
 * ArrayGroovyMethods.flatten(boolean[]), which returns a List. The receiver is the only value
 * passed on. getTargetMethodHandle returns a handle to the same overload, resolved once when the
 * class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure186 extends GeneratedMetaMethod {

    public DgmClosure186(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] args) {
        // The cast selects the boolean[] overload at compile time; a receiver of another array
        // type throws ClassCastException.
        return ArrayGroovyMethods.flatten((boolean[]) object);
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.flatten((boolean[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;
    static {
        try {

            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "flatten", targetMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetMethodType() {
        // boolean[].class as the sole parameter keeps findStatic from matching other flatten
        // overloads, such as the byte[][] one used by DgmClosure187.
        return MethodType.methodType(List.class, new Class[]{boolean[].class});
    }
}
