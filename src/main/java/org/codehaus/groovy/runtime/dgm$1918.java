/*
 * Binds the receiver-only StringGroovyMethods.next(CharSequence) as a meta-method returning a
 * String; invoke and doMethodInvoke call it directly, and getTargetMethodHandle returns a handle
 * to it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1918 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // targetType lists only CharSequence, so the lookup finds this overload and not
            // next(CharSequence, int).
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "next", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1918(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The arguments are ignored, so an empty array is fine; only the receiver is passed.
        return StringGroovyMethods.next((CharSequence) object);
    }

    public final Object doMethodInvoke(final Object object, final Object[] args) {
        coerceArgumentsToClasses(args);
        return StringGroovyMethods.next((CharSequence) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * This is an unchecked rethrow; the declared RuntimeException return value is never produced,
     * and it only allows the call site to use throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class };
        return MethodType.methodType(String.class, parameters);
    }
    
}
