/*
 * Exposes ArrayGroovyMethods.getAt(char[], IntRange) as a meta method whose receiver is a char
 * array and whose single argument is an IntRange. The target is called either through direct casts
 * in invoke and doMethodInvoke or through the method handle that the static block resolves once.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure200 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Of the getAt overloads, only the one typed (char[], IntRange)List is selected,
            // because findStatic matches the full type.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "getAt", targetType());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public DgmClosure200(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // Reads arguments[0] without checking the length: an empty array raises
        // ArrayIndexOutOfBoundsException, and a value that is not an IntRange raises
        // ClassCastException.
        return ArrayGroovyMethods.getAt((char[]) object, (groovy.lang.IntRange) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        final Object[] coercedArguments = coerceArgumentsToClasses(arguments);
        // The range is taken from the array returned by coerceArgumentsToClasses.
        return ArrayGroovyMethods.getAt((char[]) object, (groovy.lang.IntRange) coercedArguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        //noinspection unchecked
        throw (T) throwable;
    }

    private static MethodType targetType() {
        final Class<?>[] parameters = { char[].class, IntRange.class };
        return MethodType.methodType(List.class, parameters);
    }
}
