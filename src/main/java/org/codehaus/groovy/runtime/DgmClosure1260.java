/*
 * Dispatches DefaultGroovyMethods.round on a Double receiver with no further arguments. The handle
 * resolved once at class initialization targets the overload that returns a primitive long. Both
 * invoke paths pass only the receiver, so callers get the result boxed as a Long.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for {@link DefaultGroovyMethods#round(Double)} returning a {@code long}.
 */
public class DgmClosure1260 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The one-parameter Double method type selects this overload rather than round(Double,
            // int).
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "round", methodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public DgmClosure1260(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args is not read, because the target takes only the receiver.
        return DefaultGroovyMethods.round((Double) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.round((Double) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class<?>[] arguments = {Double.class};
        // The primitive long return distinguishes this from round(Double, int), which returns
        // double. findStatic fails if the return type does not match.
        return MethodType.methodType(long.class, arguments);
    }
}
