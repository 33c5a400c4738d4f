/*
 * Binds the three-argument withFormatter overload, which takes an Appendable receiver, a Locale
 * and a Closure, as a generated meta-method. The argument order is fixed: args[0] must be the
 * Locale and args[1] the closure, the same order as in the looked-up MethodType. The handle is
 * resolved once and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Locale;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1575 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class,"withFormatter", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1575(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // For a call like out.withFormatter(locale, closure), args is {locale, closure}; in the
        // reverse order, the Locale cast throws ClassCastException.
        return IOGroovyMethods.withFormatter((Appendable)object, (Locale)args[0], (Closure)args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // Coercion runs first, so both casts apply to the coerced values at positions 0 and 1.
        return IOGroovyMethods.withFormatter((Appendable)object, (Locale)argumentArray[0], (Closure)argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // The Locale entry tells this overload apart from the two-argument withFormatter in the
        // same class.
        Class<?>[] parameters = {Appendable.class, Locale.class, Closure.class};
        return MethodType.methodType(Appendable.class, parameters);
    }
}
