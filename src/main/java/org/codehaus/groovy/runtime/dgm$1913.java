/*
 * Binds StringGroovyMethods.matches(CharSequence, Pattern) as a meta-method returning a boolean,
 * callable directly through invoke or doMethodInvoke or as the static handle from
 * getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1913 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "matches", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1913(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The boolean result is autoboxed to Boolean to fit the Object return type; a non-Pattern
        // argument throws ClassCastException rather than being converted.
        return StringGroovyMethods.matches((CharSequence) object, (java.util.regex.Pattern) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        // Coercion happens before the Pattern cast, so the cast is applied to the returned array's
        // element rather than to the raw argument.
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.matches((CharSequence) object, (java.util.regex.Pattern) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, Pattern.class };
        // The return type is boolean.class, not Boolean.class, because findStatic requires the
        // exact primitive return type of the target.
        return MethodType.methodType(boolean.class, parameters);
    }
    
}
