/*
 * Binds StringGroovyMethods.padRight(CharSequence, Number) as a meta-method returning a String,
 * called directly by invoke and doMethodInvoke or reached through the static handle from
 * getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1923 extends GeneratedMetaMethod {

    /**
     * Assigned exactly once in the static initializer, or else class initialization fails, so a
     * loaded class always holds a resolved handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "padRight", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1923(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The receiver may be any CharSequence, for example a String or a StringBuilder; the width
        // must be a Number, or a ClassCastException is thrown.
        return StringGroovyMethods.padRight((CharSequence) object, (Number) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.padRight((CharSequence) object, (Number) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows the caught lookup failure unchanged and unchecked; the RuntimeException return type
     * lets the caller write throw, which ends the catch path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, Number.class };
        return MethodType.methodType(String.class, parameters);
    }

}
