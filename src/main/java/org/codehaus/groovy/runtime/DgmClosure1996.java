/*
 * Exposes StringGroovyMethods.toPercentNumber(CharSequence, Locale) as a meta method whose
 * receiver is a CharSequence and whose single argument is a Locale. The target is called either
 * through direct casts in invoke and doMethodInvoke or through the method handle that the static
 * block resolves once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Locale;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1996 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // A failed lookup, such as a signature that does not match (CharSequence,
            // Locale)Number, propagates out of the static block and class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "toPercentNumber", targetType());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public DgmClosure1996(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // A receiver that is not a CharSequence or a first argument that is not a Locale raises
        // ClassCastException.
        return StringGroovyMethods.toPercentNumber((java.lang.CharSequence) object, (java.util.Locale) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        final Object[] coercedArguments = coerceArgumentsToClasses(arguments);
        // The Locale comes from the array returned by coerceArgumentsToClasses rather than the
        // caller's array.
        return StringGroovyMethods.toPercentNumber((java.lang.CharSequence) object, (java.util.Locale) coercedArguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        //noinspection unchecked
        throw (T) throwable;
    }

    private static MethodType targetType() {
        final Class<?>[] parameters = { CharSequence.class, Locale.class };
        return MethodType.methodType(Number.class, parameters);
    }
}
