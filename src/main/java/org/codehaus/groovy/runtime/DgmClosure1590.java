/*
 * Forwards a BufferedWriter receiver and one String argument to
 * IOGroovyMethods.writeLine(BufferedWriter, String). The target returns void, so both call paths
 * return null after it completes. invoke casts the arguments as given, while doMethodInvoke
 * coerces them first. The static initializer resolves a matching void-returning handle once for
 * getTargetMethodHandle. Exceptions pass through sneakyThrow unchanged.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/** This class is generated. */
public class DgmClosure1590 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolution needs the exact pair BufferedWriter and String with a void return.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "writeLine", methodType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1590(final String name,
            final CachedClass declaringClass,
            final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object target, final Object[] args) {
        try {
            // The receiver must be a BufferedWriter or a subclass; a plain Writer such as a
            // StringWriter fails this cast, and the catch rethrows the ClassCastException.
            IOGroovyMethods.writeLine((java.io.BufferedWriter) target, (java.lang.String) args[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        // Reached only when writeLine returns normally.
        return null;
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        try {
            // The String at index 0 is cast after coercion, so it must be a String by then.
            argumentArray = coerceArgumentsToClasses(argumentArray);
            IOGroovyMethods.writeLine((java.io.BufferedWriter) object, (java.lang.String) argumentArray[0]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Lets checked exceptions from writeLine leave invoke, which declares none, without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType methodType() {
        final Class<?>[] parameters = { java.io.BufferedWriter.class, java.lang.String.class };
        return MethodType.methodType(void.class, parameters);
    }
}
