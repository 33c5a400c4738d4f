/*
 * Exposes the static ProcessGroovyMethods.getText(Process, Charset) as a meta method on Process
 * that takes a Charset and returns a String. The static block resolves a MethodHandle to this
 * two-parameter overload once. invoke casts args[0] directly, while doMethodInvoke coerces the
 * arguments to the declared classes first. Exceptions, checked or not, leave through rethrow with
 * their original type.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1618 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The Charset parameter in methodType() picks this overload over the single-argument
            // getText.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "getText", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1618(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            // A non-Charset args[0] fails with ClassCastException here, because nothing converts
            // it.
            return ProcessGroovyMethods.getText((java.lang.Process) object , (java.nio.charset.Charset) args[0]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            // The reassignment matters, since the cast below reads the coerced element.
            argumentArray = coerceArgumentsToClasses(argumentArray);
            return ProcessGroovyMethods.getText((java.lang.Process) object , (java.nio.charset.Charset) argumentArray[0]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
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
        // (Process, Charset) returning String, in the same order as the casts above.
        return MethodType.methodType(java.lang.String.class, java.lang.Process.class, java.nio.charset.Charset.class);
    }
}
