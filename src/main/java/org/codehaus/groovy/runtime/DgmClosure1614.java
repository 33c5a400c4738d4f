/*
 * Exposes the static ProcessGroovyMethods.getErr(Process) as a meta method on Process returning an
 * InputStream. The static block resolves a MethodHandle for that target once. invoke and
 * doMethodInvoke both pass only the receiver, because the target takes no further arguments. No
 * try surrounds the calls, so exceptions propagate directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1614 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // A lookup failure surfaces during class initialisation as
            // ExceptionInInitializerError.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "getErr", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1614(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] __) {
        // The argument array is ignored, and a receiver that is not a Process raises
        // ClassCastException.
        return ProcessGroovyMethods.getErr((java.lang.Process) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The returned array is not used, so only exceptions raised during coercion affect the
        // call.
        coerceArgumentsToClasses(argumentArray);

        return ProcessGroovyMethods.getErr((java.lang.Process) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows the throwable unchecked, keeping its original type.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        // A single Process parameter with an InputStream result.
        return MethodType.methodType(java.io.InputStream.class, java.lang.Process.class);
    }
}
