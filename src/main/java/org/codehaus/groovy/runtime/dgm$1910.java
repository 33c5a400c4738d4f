/*
 * Binds StringGroovyMethods.leftShift(StringBuffer, Object) as a meta-method: invoke calls it
 * directly, doMethodInvoke coerces the arguments first, and getTargetMethodHandle returns a handle
 * to the same static method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1910 extends GeneratedMetaMethod {

    /**
     * Resolved once in the static initializer and shared by all instances.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic matches the declared signature exactly, so targetType must give
            // StringBuffer as both the receiver and the return type; any lookup failure is
            // rethrown unchecked, and class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "leftShift", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1910(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // A receiver that is not a StringBuffer throws ClassCastException, and an empty arguments
        // array throws ArrayIndexOutOfBoundsException.
        return StringGroovyMethods.leftShift((StringBuffer) object, arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.leftShift((StringBuffer) object, arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { StringBuffer.class, Object.class };
        return MethodType.methodType(StringBuffer.class, parameters);
    }

}
