/*
 * Exposes ArrayGroovyMethods.findResult(Object[]) as a GeneratedMetaMethod that takes no
 * arguments: the receiver is cast to Object[] and findResult's Object result is returned. TARGET
 * is resolved once at class initialisation and shared through getTargetMethodHandle. Neither call
 * path catches exceptions.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure163 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The Object[] parameter in targetType selects this findResult; if no such method
            // exists, initialisation fails.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.ArrayGroovyMethods.class, "findResult", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure163(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public java.lang.Object invoke(final java.lang.Object object, final java.lang.Object[] arguments) {
        // Arrays are covariant, so a String[] passes the cast, but a primitive array such as int[]
        // throws ClassCastException.
        return org.codehaus.groovy.runtime.ArrayGroovyMethods.findResult((java.lang.Object[]) object);
    }

    public final java.lang.Object doMethodInvoke(final java.lang.Object object, final java.lang.Object[] argumentArray) {
        // The result is not used, since findResult here receives only the receiver.
        coerceArgumentsToClasses(argumentArray);
        return org.codehaus.groovy.runtime.ArrayGroovyMethods.findResult((java.lang.Object[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Takes Object[] and returns Object.
        return MethodType.methodType(java.lang.Object.class, new Class<?>[] { java.lang.Object[].class });
    }

}
