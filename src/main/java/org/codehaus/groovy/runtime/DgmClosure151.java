/*
 * Forwards meta-method calls to ArrayGroovyMethods.every for a boolean[] receiver and a Closure
 * argument. The primitive boolean result is boxed on return. invoke casts arguments[0] directly,
 * while doMethodInvoke first runs coerceArgumentsToClasses and casts from its result. A method
 * handle with the type (boolean[], Closure) -> boolean is resolved once in the static initializer
 * and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure151 extends GeneratedMetaMethod {
     private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            // The boolean[] parameter picks this overload of every from among the array variants.
            TARGET = lookup.findStatic(ArrayGroovyMethods.class, "every", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure151(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The receiver must be a primitive boolean[] and the first argument a Closure, or a
        // ClassCastException is thrown.
        return ArrayGroovyMethods.every((boolean[]) object, (Closure) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.every((boolean[]) object, (Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Both the boolean[] parameter and the boolean return type must match the target exactly for
     * findStatic.
     */
    private static MethodType createMethodType() {
            Class[] parameters = {boolean[].class, Closure.class};
            return MethodType.methodType(boolean.class, parameters);
    }
}
