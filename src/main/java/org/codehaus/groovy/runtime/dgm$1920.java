/*
 * Binds StringGroovyMethods.normalize(CharSequence) as a meta-method returning a String, with
 * invoke and doMethodInvoke calling it directly and getTargetMethodHandle returning a handle to
 * it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1920 extends GeneratedMetaMethod {

    /**
     * There is one handle per class; it is set in the static initializer and returned unchanged by
     * getTargetMethodHandle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "normalize", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1920(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.normalize((CharSequence) object);
    }

    public final Object doMethodInvoke(final Object object, final Object[] args) {
        // The coerced arguments are not used, because normalize takes only the receiver.
        coerceArgumentsToClasses(args);
        return StringGroovyMethods.normalize((CharSequence) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    /**
     * The signature takes only the receiver and gives a String result, matching the lookup in the
     * static initializer.
     */
    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] { CharSequence.class };
        return MethodType.methodType(String.class, parameters);
    }

}
