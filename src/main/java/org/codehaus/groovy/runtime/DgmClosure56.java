/*
 * Exposes the static ArrayGroovyMethods.collectEntries overload taking an Object[], a Map and two
 * Functions, returning a Map, as a GeneratedMetaMethod. A MethodHandle for that signature is
 * resolved once during class initialization and returned by getTargetMethodHandle. invoke forwards
 * the raw arguments and doMethodInvoke coerces them first; both read the Map at position 0 and the
 * two Functions at positions 1 and 2.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure56 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collectEntries", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public DgmClosure56(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Three arguments are expected, in the order Map, Function, Function; a shorter array
        // fails with ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.collectEntries((Object[]) object, (Map) arguments[0], (Function) arguments[1], (Function) arguments[2]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.collectEntries((Object[]) object, (Map) argumentArray[0], (Function) argumentArray[1], (Function) argumentArray[2]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // The extra Map parameter distinguishes this overload from the two-Function one.
        Class<?>[] params = {Object[].class,Map.class,Function.class,Function.class};
        return MethodType.methodType(Map.class, params);
    }
}
