/*
 * Presents IOGroovyMethods.filterLine(Reader, Writer, Closure) as a generated meta method. A
 * MethodHandle for that void static method is resolved once during class initialization, and
 * getTargetMethodHandle hands it out. invoke and doMethodInvoke cast the receiver to Reader and
 * the arguments to Writer and Closure, call filterLine directly, and return null afterward.
 * doMethodInvoke coerces the arguments first.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.Reader;
import java.io.Writer;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for the IOGroovyMethods#filterLine(Reader, Writer, Closure) method.
 */
public class DgmClosure1534 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "filterLine", createTargetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1534(String method, final CachedClass cachedClass, final Class declaringClass,
            final Class[] paramClasses) {
        super(method, cachedClass, declaringClass, paramClasses);
    }

    @Override
    public Object invoke(final Object o, final Object[] objects) {
        try {
            // Wrong argument types fail the casts with ClassCastException, which the catch
            // rethrows unchanged.
            IOGroovyMethods.filterLine((Reader) o, (Writer) objects[0], (Closure) objects[1]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object o, Object[] args) {
        try {
            // The casts read the array returned by coerceArgumentsToClasses rather than the one
            // passed in.
            args = coerceArgumentsToClasses(args);
            IOGroovyMethods.filterLine(
                             (Reader) o,
                             (Writer) args[0],
                             (Closure) args[1]
                     );
        } catch (Throwable t) {
            throw rethrow(t);
        }
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType createTargetType() {
        Class<?>[] parameters = {Reader.class, Writer.class, Closure.class};
        // Reader, Writer and Closure, with a void return, must match the target exactly or the
        // class fails to initialize.
        return MethodType.methodType(void.class, parameters);
    }
}
