/*
 * Adapts DefaultGroovyMethods.reverseEach(Map, Closure) to the GeneratedMetaMethod contract, with
 * a Map receiver and a Closure argument. Class initialization resolves a handle for the static
 * method taking Map and Closure and returning Map, and both invoke methods call the target
 * directly with the cast values.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1249 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "reverseEach", buildMethodType());
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    public DgmClosure1249(final String name, final CachedClass cachedClass, final Class returnType, final Class[] parameters) {
        super(name, cachedClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // A non-Map receiver throws ClassCastException; a null closure passes the cast and reaches
        // the target.
        return DefaultGroovyMethods.reverseEach((Map) object, (Closure)arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.reverseEach((Map) object, (Closure)arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable exception) throws T {
        throw (T) exception;
    }

    private static MethodType buildMethodType() {
        // The Map return type must match the target's declared return type exactly, or findStatic
        // throws NoSuchMethodException during class initialization.
        final Class<?>[] parameters = { Map.class, Closure.class };
        return MethodType.methodType(Map.class, parameters);
    }
}
