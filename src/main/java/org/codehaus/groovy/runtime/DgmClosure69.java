/*
 * Exposes ArrayGroovyMethods.contains(int[], Object) as a GeneratedMetaMethod whose receiver is a
 * primitive int array. The argument is passed through as a plain Object with no unboxing. The
 * boolean result comes back from invoke and doMethodInvoke boxed as a Boolean, because both return
 * Object.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure69 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // The lookup targets ArrayGroovyMethods, not DefaultGroovyMethods, so methodType must
            // match its contains overload exactly: (int[], Object) returning boolean.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "contains", methodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure69(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // A receiver that is an Integer[] rather than an int[] fails this cast with
        // ClassCastException.
        return ArrayGroovyMethods.contains((int[]) target, args[0]);
    }

    public final Object doMethodInvoke(Object target, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.contains((int[]) target, arguments[0]);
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
        Class<?>[] parameters = new Class<?>[2];
        parameters[0] = int[].class;
        parameters[1] = Object.class;
        return MethodType.methodType(boolean.class, parameters);
    }

}
