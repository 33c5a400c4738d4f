/*
 * Binds the three-argument StringGroovyMethods.padLeft(CharSequence, Number, CharSequence) as a
 * meta-method returning a String, called directly by invoke and doMethodInvoke or through the
 * handle from getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1922 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "padLeft", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1922(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // Two arguments are read: element 0 must be a Number and element 1 a CharSequence; an
        // array shorter than two throws ArrayIndexOutOfBoundsException.
        return StringGroovyMethods.padLeft((CharSequence) object, (Number) arguments[0], (CharSequence) arguments[1]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        // Both casts apply to the array returned by coerceArgumentsToClasses, not to the caller's
        // array.
        return StringGroovyMethods.padLeft((CharSequence) object, (Number) arguments[0], (CharSequence) arguments[1]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        // The third parameter type separates this overload from padLeft(CharSequence, Number)
        // during the lookup.
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, Number.class, CharSequence.class };
        return MethodType.methodType(String.class, parameters);
    }

}
