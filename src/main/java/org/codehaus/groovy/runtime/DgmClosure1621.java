/*
 * Exposes ProcessGroovyMethods.onExit(Process, Closure) as a GeneratedMetaMethod, with the
 * receiver as the Process and the first argument as the Closure. invoke and doMethodInvoke call
 * the method directly, and doMethodInvoke first passes the arguments through
 * coerceArgumentsToClasses. TARGET holds a MethodHandle to the same method, resolved once when the
 * class initialises.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1621 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        // If findStatic finds no onExit with exactly the targetType signature, the error escapes
        // the static initializer and the class cannot be initialised.
        try {
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.ProcessGroovyMethods.class, "onExit", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1621(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public java.lang.Object invoke(final java.lang.Object object, final java.lang.Object[] arguments) {
        // The casts are unchecked, so a receiver that is not a Process or a non-Closure first
        // argument throws ClassCastException, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return org.codehaus.groovy.runtime.ProcessGroovyMethods.onExit((java.lang.Process) object, (groovy.lang.Closure) arguments[0]);
    }

    public final java.lang.Object doMethodInvoke(final java.lang.Object object, final java.lang.Object[] argumentArray) {
        // The Closure is read from the coerced array, not from the raw argumentArray.
        final java.lang.Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return org.codehaus.groovy.runtime.ProcessGroovyMethods.onExit((java.lang.Process) object, (groovy.lang.Closure) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Describes a method that returns Process and takes (Process, Closure).
        return MethodType.methodType(java.lang.Process.class, new Class<?>[] { java.lang.Process.class, groovy.lang.Closure.class });
    }

}
