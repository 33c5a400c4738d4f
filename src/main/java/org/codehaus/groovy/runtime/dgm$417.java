/*
 * Wraps ArrayGroovyMethods.reverse(float[], boolean) as a meta method on float arrays, reading the
 * boolean from the first call argument. invoke unboxes that argument without coercion.
 * doMethodInvoke coerces the arguments through coerceArgumentsToClasses before unboxing.
 * getTargetMethodHandle returns a handle to the same overload, which is looked up once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Generated class for float[] org.codehaus.groovy.runtime.ArrayGroovyMethods.reverse(
 * float[],
 * boolean)
 */
public class dgm$417 extends GeneratedMetaMethod {
    /**
     * Shared across instances and assigned exactly once; a lookup failure aborts class
     * initialization.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "reverse", createMethodType());
        } catch (Throwable e) {
            // The unchecked rethrow avoids a throws clause, and the throw statement satisfies the
            // compiler's assignment check on TARGET.
            throw sneakyThrow(e);
        }
    }

    public dgm$417(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Expects exactly one argument; an empty array fails with ArrayIndexOutOfBoundsException
        // before reverse runs.
        return ArrayGroovyMethods.reverse((float[]) object, DefaultTypeTransformation.booleanUnbox(arguments[0]));
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return (
                ArrayGroovyMethods.reverse(
                        (float [])object
                        , DefaultTypeTransformation.booleanUnbox(arguments[0])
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
        // The types must match the float[], boolean overload exactly, including the return type.
        Class<?>[] parameters = {float[].class, boolean.class};
        return MethodType.methodType(float[].class, parameters);
    }
}
