/*
 * Binds StringGroovyMethods.leftShift(CharSequence, Object) as a meta-method for any CharSequence
 * receiver, reached by a direct call from invoke or doMethodInvoke or through the static handle
 * from getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1911 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup must repeat the declared types exactly; here the receiver is CharSequence
            // while the result is StringBuilder, so the two are not interchangeable in targetType.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "leftShift", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1911(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.leftShift((CharSequence) object, arguments[0]);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        final Object[] arguments = coerceArgumentsToClasses(argument);
        return StringGroovyMethods.leftShift((CharSequence) object, arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Rethrows any Throwable without wrapping through an erased, unchecked generic cast; the
     * RuntimeException return type lets the caller write throw, so the catch path ends abruptly
     * and the static final field stays definitely assigned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class, Object.class };
        return MethodType.methodType(StringBuilder.class, parameters);
    }

}
