/*
 * Binds the Pattern overload StringGroovyMethods.minus(CharSequence, Pattern) as a meta-method
 * returning a String, called directly by invoke and doMethodInvoke and exposed as a handle by
 * getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1916 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // This shares its method name with the Object overload; only the Pattern parameter in
            // targetType makes findStatic resolve this one.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "minus", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1916(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The Pattern cast selects this overload over minus(CharSequence, Object); a non-Pattern
        // argument throws ClassCastException instead of falling back.
        return StringGroovyMethods.minus((CharSequence) object, (Pattern) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        // The cast is applied to the coerced arguments, so any conversion that coercion performs
        // happens before the Pattern check.
        return StringGroovyMethods.minus((CharSequence) object, (Pattern) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, Pattern.class };
        return MethodType.methodType(String.class, parameters);
    }

}
