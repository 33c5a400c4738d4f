/*
 * Adapts IOGroovyMethods.eachLine(Reader, Closure) to the GeneratedMetaMethod contract. A static
 * MethodHandle to the same method is looked up when the class initializes and is served by
 * getTargetMethodHandle. The two invoke paths cast the receiver and first argument before the
 * direct call, and doMethodInvoke coerces the arguments beforehand. Failures are rethrown as they
 * are, through the sneaky-throw helper.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.Reader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for the IOGroovyMethods#eachLine(Reader, Closure) method.
 */
public class DgmClosure1524 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "eachLine", createTargetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1524(String name, final CachedClass cachedClass, final Class declaringClass,
                                       final Class[] paramClasses) {
        super(name, cachedClass, declaringClass, paramClasses);
    }

    @Override
    public Object invoke(final Object o, final Object[] objects) {
        try {
            // If the receiver is not a Reader or objects[0] is not a Closure, the cast throws
            // ClassCastException, and the catch passes it on unchanged.
            return IOGroovyMethods.eachLine((Reader) o, (Closure) objects[0]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(Object o, Object[] args) {
        try {
            // Reassigning args means the casts below act on the values coerceArgumentsToClasses
            // returned, not on the caller's originals.
            args = coerceArgumentsToClasses(args);
            return IOGroovyMethods.eachLine(
                             (Reader) o,
                             (Closure) args[0]
                     );
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType createTargetType() {
        // The parameter order here must match the cast order in invoke, or the handle and the
        // direct calls would describe different methods.
        Class<?>[] parameters = {Reader.class, Closure.class};
        return MethodType.methodType(Object.class, parameters);
    }
}
