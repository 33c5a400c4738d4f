/*
 * Binds StringGroovyMethods.size for a Matcher receiver with no arguments; the long result comes
 * back boxed as a Long. A handle for size(Matcher) is resolved once at class initialization from
 * targetType and returned by getTargetMethodHandle. invoke and doMethodInvoke both call the method
 * directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Matcher;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/** This class is generated. */
public class DgmClosure1947 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Shares its name with the CharSequence overload, so the Matcher parameter and long
            // return in targetType pick this one.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "size", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1947(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // Casting to Matcher selects this overload at compile time; the long result is boxed to
        // Long.
        return StringGroovyMethods.size((java.util.regex.Matcher) object);
    }
    
    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        coerceArgumentsToClasses(args);
        return StringGroovyMethods.size((java.util.regex.Matcher) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {throw (T) thrown;}

    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] {Matcher.class};
        // long, not int, as the Matcher variant returns.
        return MethodType.methodType(long.class, parameters);
    }
}
