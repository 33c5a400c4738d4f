/*
 * Exposes ProcessGroovyMethods.waitForProcessOutput(Process, Appendable, Appendable, Charset) as a
 * GeneratedMetaMethod: the receiver is the Process, the first two arguments are cast to
 * Appendable, and the third to Charset. The target is void, so both paths return null. TARGET is
 * bound once at class initialisation to the overload whose four-part signature targetType gives,
 * and exceptions from the target are not caught.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1632 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The trailing Charset parameter is what separates this overload from the other
            // waitForProcessOutput variants; a lookup failure stops initialisation.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.ProcessGroovyMethods.class, "waitForProcessOutput", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1632(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public java.lang.Object invoke(final java.lang.Object object, final java.lang.Object[] arguments) {
        // arguments must hold at least three elements in the order Appendable, Appendable,
        // Charset; fewer throws ArrayIndexOutOfBoundsException, and a wrong type in any position
        // throws ClassCastException.
        org.codehaus.groovy.runtime.ProcessGroovyMethods.waitForProcessOutput((java.lang.Process) object, (java.lang.Appendable) arguments[0], (java.lang.Appendable) arguments[1], (java.nio.charset.Charset) arguments[2]);
        return null;
    }

    public final java.lang.Object doMethodInvoke(final java.lang.Object object, final java.lang.Object[] argumentArray) {
        // All three values are read from the coerced array.
        final java.lang.Object[] arguments = coerceArgumentsToClasses(argumentArray);
        org.codehaus.groovy.runtime.ProcessGroovyMethods.waitForProcessOutput((java.lang.Process) object, (java.lang.Appendable) arguments[0], (java.lang.Appendable) arguments[1], (java.nio.charset.Charset) arguments[2]);
        // null stands for the void result.
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, bypassing checked-exception rules
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Process, Appendable, Appendable, Charset, with a void return.
        return MethodType.methodType(void.class, new Class<?>[] { java.lang.Process.class, java.lang.Appendable.class, java.lang.Appendable.class, java.nio.charset.Charset.class });
    }

}
