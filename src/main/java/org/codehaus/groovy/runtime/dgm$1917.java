/*
 * Binds StringGroovyMethods.multiply(CharSequence, Number) as a meta-method returning a String,
 * either called directly by invoke and doMethodInvoke or reached through the static handle from
 * getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1917 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // A failed lookup of multiply with these exact types is rethrown unchecked through
            // sneakyThrow, so loading this class fails rather than leaving TARGET unset.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "multiply", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1917(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // Any Number subtype passes the cast, for example an Integer 3 or a BigDecimal; a String
        // argument such as "3" throws ClassCastException.
        return StringGroovyMethods.multiply((CharSequence) object, (Number) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.multiply((CharSequence) object, (Number) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, Number.class };
        return MethodType.methodType(String.class, parameters);
    }
    
}
