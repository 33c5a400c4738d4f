/*
 * Exposes StringGroovyMethods.takeAfter(CharSequence, CharSequence) as a GeneratedMetaMethod, with
 * the receiver as the text and arguments[0] as the second CharSequence. invoke casts the raw
 * arguments, while doMethodInvoke casts the output of the superclass coercion. TARGET holds a
 * handle to the same static method, resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1962 extends GeneratedMetaMethod {
    // handle for: StringGroovyMethods:takeAfter(CharSequence,CharSequence)
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "takeAfter", targetMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1962(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // Both values must be CharSequence instances, such as a String or a StringBuilder. Other
        // types fail the cast with ClassCastException.
        return StringGroovyMethods.takeAfter((CharSequence) object, (CharSequence) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.takeAfter((CharSequence)object, (CharSequence)arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static MethodType targetMethodType() {
        Class<?>[] parameters = new Class<?>[] {
            CharSequence.class,
            CharSequence.class,
        };
        // The CharSequence return type must equal the one takeAfter declares, or findStatic throws
        // during initialization.
        return MethodType.methodType(CharSequence.class, parameters);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // t is rethrown unchanged, because the cast to T is unchecked and erased.
        throw (T)t;
    }
}
