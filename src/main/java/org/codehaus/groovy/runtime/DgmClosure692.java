/*
 * Adapts the four-parameter collate overload (Iterator, int, int, boolean) to GeneratedMetaMethod
 * and returns its Iterator. args[0] and args[1] go through intUnbox and args[2] through
 * booleanUnbox, matching parameters[1] to parameters[3] of methodType. invoke passes the raw
 * arguments, doMethodInvoke passes the coerced ones, and getTargetMethodHandle returns the handle
 * resolved when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure692 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collate", methodType());
        } catch (Throwable t) {
            // A failed lookup leaves this class uninitialized.
            throw rethrow(t);
        }
    }

    public DgmClosure692(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Each unbox call reads a fixed index, so with fewer than three arguments the array access
        // throws ArrayIndexOutOfBoundsException before collate runs.
        return DefaultGroovyMethods.collate((Iterator) target, DefaultTypeTransformation.intUnbox(args[0]), DefaultTypeTransformation.intUnbox(args[1]), DefaultTypeTransformation.booleanUnbox(args[2]));
    }

    public final Object doMethodInvoke(Object target, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.collate((Iterator) target, DefaultTypeTransformation.intUnbox(arguments[0]), DefaultTypeTransformation.intUnbox(arguments[1]), DefaultTypeTransformation.booleanUnbox(arguments[2]));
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
        // There are four slots: the receiver type in slot 0, followed by the three parameters in
        // call order.
        Class<?>[] parameters = new Class<?>[4];
        parameters[0] = Iterator.class;
        parameters[1] = int.class;
        parameters[2] = int.class;
        parameters[3] = boolean.class;
        return MethodType.methodType(Iterator.class, parameters);
    }

}
