/*
 * Lets a Matcher receiver be tested through StringGroovyMethods.asBoolean(Matcher), with the
 * direct call paths boxing the boolean result. The handle looked up in the static block has type
 * (Matcher)boolean. This overload differs from the CharSequence one only in that parameter type.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Matcher;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * {@link GeneratedMetaMethod} for {@link StringGroovyMethods#asBoolean(Matcher)}
 */
public class DgmClosure1828 extends GeneratedMetaMethod {
    public DgmClosure1828(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
     }

    @Override
    public Object invoke(final Object target, final Object[] arguments) {
        // Whatever asBoolean returns is mapped to a Boolean constant. A receiver that is not a
        // Matcher throws ClassCastException before the call.
        return StringGroovyMethods.asBoolean((java.util.regex.Matcher) target) ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.asBoolean((java.util.regex.Matcher) object) ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            // The lookup targets StringGroovyMethods with the Matcher signature, and any failure
            // propagates out of class initialization.
            TARGET = lookup.findStatic(StringGroovyMethods.class, "asBoolean", DgmClosure1828.methodType());
        }
        catch (Throwable t) { throw sneakyThrow(t); }
    }

    /**
     * Never actually returns; its declared return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType methodType() {
        final Class<?>[] parameters = { java.util.regex.Matcher.class };
        return MethodType.methodType(boolean.class, parameters );
    }
}
