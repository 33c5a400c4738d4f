/*
 * Exposes the clamp overload of DefaultGroovyMethods that takes three Comparables through
 * GeneratedMetaMethod, with the receiver first and args[0] and args[1] following in that order.
 * Besides the direct calls in invoke and doMethodInvoke, the same overload is available as TARGET,
 * a handle resolved by exact signature when the class is first initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure688 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "clamp", methodType());
        } catch (Throwable t) {
            // If the lookup fails, the original throwable, checked or not, leaves the static
            // initializer unwrapped, so initialization of this class fails.
            throw rethrow(t);
        }
    }

    public DgmClosure688(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.clamp((Comparable) target, (Comparable) args[0], (Comparable) args[1]);
    }

    public final Object doMethodInvoke(Object target, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.clamp((Comparable) target, (Comparable) arguments[0], (Comparable) arguments[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[3];
        parameters[0] = Comparable.class;
        parameters[1] = Comparable.class;
        parameters[2] = Comparable.class;
        return MethodType.methodType(Comparable.class, parameters);
    }

}
