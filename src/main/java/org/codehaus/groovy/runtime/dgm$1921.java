/*
 * Binds the two-argument StringGroovyMethods.padLeft(CharSequence, Number) as a meta-method
 * returning a String; invoke and doMethodInvoke call it directly, and getTargetMethodHandle
 * returns a handle to it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1921 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // padLeft is overloaded; the two types in targetType make findStatic pick this form
            // rather than the one that takes a padding CharSequence.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "padLeft", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1921(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The width argument must be a Number such as Integer 10; a non-Number throws
        // ClassCastException, and an empty arguments array throws ArrayIndexOutOfBoundsException.
        return StringGroovyMethods.padLeft((CharSequence) object, (Number) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.padLeft((CharSequence) object, (Number) arguments[0]);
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
