/*
 * Binds StringGroovyMethods.leftShift(StringBuilder, Object) as a meta-method on StringBuilder
 * receivers, with invoke and doMethodInvoke calling it directly and getTargetMethodHandle exposing
 * a handle to it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1912 extends GeneratedMetaMethod {

    /**
     * Static and final, so the handle is built once per class load and every instance returns the
     * same one.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "leftShift", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1912(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // A receiver of another type throws ClassCastException here, and an empty arguments array
        // throws ArrayIndexOutOfBoundsException.
        return StringGroovyMethods.leftShift((StringBuilder) object, arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.leftShift((StringBuilder) object, arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        // Declared types for the lookup are a StringBuilder receiver, an Object value and a
        // StringBuilder result, matching the overload that the casts in invoke select.
        final Class<?>[] parameters = new Class<?>[] { StringBuilder.class, Object.class };
        return MethodType.methodType(StringBuilder.class, parameters);
    }

}
