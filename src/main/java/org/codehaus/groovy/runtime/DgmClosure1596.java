/*
 * Passes a Process receiver and two OutputStream arguments to
 * ProcessGroovyMethods.consumeProcessOutput(Process, OutputStream, OutputStream). The target
 * returns void, so both invoke and doMethodInvoke return null. doMethodInvoke coerces the array
 * before casting, while invoke uses it as given. The static initializer resolves the matching
 * three-parameter handle once for getTargetMethodHandle. No invoke path catches exceptions.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/** This class is generated. */
public class DgmClosure1596 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // The two OutputStream entries in methodType pick this overload over the one-parameter
            // consumeProcessOutput.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "consumeProcessOutput", methodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1596(final String name,
            final CachedClass declaringClass,
            final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object target, final Object[] args) {
        // Both arguments have the same type, so the casts cannot catch swapped arguments: args[0]
        // always becomes the second parameter and args[1] the third.
        ProcessGroovyMethods.consumeProcessOutput((java.lang.Process) target, (java.io.OutputStream) args[0], (java.io.OutputStream) args[1]);
        return null;
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        // Coercion runs on both elements before the casts; an array shorter than two throws
        // ArrayIndexOutOfBoundsException at argumentArray[1].
        argumentArray = coerceArgumentsToClasses(argumentArray);
        ProcessGroovyMethods.consumeProcessOutput((java.lang.Process) object, (java.io.OutputStream) argumentArray[0], (java.io.OutputStream) argumentArray[1]);
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Used only for checked exceptions from the lookup in the static initializer.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType methodType() {
        final Class<?>[] parameters = { java.lang.Process.class, java.io.OutputStream.class, java.io.OutputStream.class };
        return MethodType.methodType(void.class, parameters);
    }
}
