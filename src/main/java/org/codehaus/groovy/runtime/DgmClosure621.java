/*
 * Exposes DefaultGroovyMethods.asBoolean(Double) for Double receivers. invoke and doMethodInvoke
 * call it directly, and getTargetMethodHandle offers a MethodHandle to the same method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure621 extends GeneratedMetaMethod {
    public DgmClosure621(final String name, final CachedClass declaringClass, final Class answerClass, final Class[] parameterTypes) {
        super(name, declaringClass, answerClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // The receiver must be a Double; any other Number subtype fails this cast.
        return DefaultGroovyMethods.asBoolean((Double) object);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        // coerceArgumentsToClasses still runs on the arguments here, though only the receiver
        // reaches asBoolean.
        return DefaultGroovyMethods.asBoolean((Double) object);
    }

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                DefaultGroovyMethods.class,
                "asBoolean",
                targetType()
            );
        } catch (final Throwable e) {
            // The throw keeps the compiler satisfied that the final TARGET is definitely assigned
            // whenever the block completes normally.
            throw sneakyThrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }

    private static MethodType targetType() {
        final Class<?>[] parameters = {Double.class};
        // Double.class, not double.class, picks the boxed overload, so the handle's type is
        // (Double)boolean.
        return MethodType.methodType(boolean.class, parameters);
    }
}
