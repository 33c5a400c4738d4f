/*
 * Exposes ArrayGroovyMethods.collate(Object[], int, boolean) as a meta method whose receiver is an
 * object array, with the int and the boolean read from the first and second call arguments. invoke
 * unboxes the raw arguments. doMethodInvoke first coerces them through coerceArgumentsToClasses
 * and then unboxes. getTargetMethodHandle returns a handle to the same static method, which is
 * resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Generated class for java.util.List org.codehaus.groovy.runtime.ArrayGroovyMethods.collate(
 * java.lang.Object[],
 * int,
 * boolean)
 */
public class dgm$42 extends GeneratedMetaMethod {
    /**
     * Shared by all instances; it is set only by the static block, and a failed lookup stops
     * initialization.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collate", createMethodType());
        } catch (Throwable e) {
            // The throw statement keeps the final field definitely assigned, while sneakyThrow
            // rethrows the exception without checked-exception declarations.
            throw sneakyThrow(e);
        }
    }

    public dgm$42(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The argument positions are fixed: index 0 becomes the int and index 1 the boolean; fewer
        // than two arguments throws ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.collate((Object[]) object, DefaultTypeTransformation.intUnbox(arguments[0]), DefaultTypeTransformation.booleanUnbox(arguments[1]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion happens before both unboxes, so each one reads the coerced value rather than
        // the raw one.
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return (
                ArrayGroovyMethods.collate(
                        (java.lang.Object [])object
                        , DefaultTypeTransformation.intUnbox(arguments[0])
                        , DefaultTypeTransformation.booleanUnbox(arguments[1])
                )
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = {Object[].class, int.class, boolean.class};
        // The return type must be List itself, not a subtype, because findStatic matches the
        // declared signature exactly.
        return MethodType.methodType(List.class, parameters);
    }
}
