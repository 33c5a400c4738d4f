/*
 * Adapts the three-argument DefaultGroovyMethods.chop overload (an Iterable receiver, a boolean,
 * then an int array) to GeneratedMetaMethod. Both invoke paths pass args[0] through booleanUnbox
 * to reach the primitive boolean parameter and cast args[1] to int[], and doMethodInvoke first
 * swaps in coerced arguments. The matching MethodHandle is resolved once when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure686 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "chop", methodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure686(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Argument order matters: the boolean is at index 0 and the int array at index 1, matching
        // parameters[1] and parameters[2] of methodType.
        return DefaultGroovyMethods.chop((Iterable) target, DefaultTypeTransformation.booleanUnbox(args[0]), (int[]) args[1]);
    }

    public final Object doMethodInvoke(Object target, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.chop((Iterable) target, DefaultTypeTransformation.booleanUnbox(arguments[0]), (int[]) arguments[1]);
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
        parameters[0] = Iterable.class;
        // This is the primitive boolean.class, not Boolean.class, since findStatic requires the
        // declared parameter type exactly.
        parameters[1] = boolean.class;
        parameters[2] = int[].class;
        return MethodType.methodType(List.class, parameters);
    }

}
