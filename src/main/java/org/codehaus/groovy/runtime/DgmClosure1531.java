/*
 * Exposes IOGroovyMethods.filterLine(Reader, Closure) to the Groovy runtime as a meta method. The
 * static initializer looks up a MethodHandle for that overload with a Writable return, and
 * getTargetMethodHandle serves it. invoke passes the cast receiver and closure straight to
 * filterLine; doMethodInvoke coerces the arguments before doing the same. Exceptions from these
 * calls are not caught here.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.Writable;

import java.io.Reader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for the IOGroovyMethods#filterLine(Reader, Closure) method.
 */
public class DgmClosure1531 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "filterLine", createTargetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1531(String method, final CachedClass cachedClass, final Class declaringClass,
            final Class[] paramClasses) {
        super(method, cachedClass, declaringClass, paramClasses);
    }

    @Override
    public Object invoke(final Object o, final Object[] objects) {
        // Casts the receiver to Reader and objects[0] to Closure; a mismatch fails with
        // ClassCastException.
        return IOGroovyMethods.filterLine((Reader) o, (Closure) objects[0]);
    }

    @Override
    public final Object doMethodInvoke(Object o, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return IOGroovyMethods.filterLine(
                         (Reader) o,
                         (Closure) args[0]
                     );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType createTargetType() {
        Class<?>[] parameters = {Reader.class, Closure.class};
        // Reader and Closure, in this order, with Writable as the return type; this must match the
        // casts in both invoke paths.
        return MethodType.methodType(Writable.class, parameters);
    }
}
