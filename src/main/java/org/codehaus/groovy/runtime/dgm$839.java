package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds equals(List, Object[]), comparing a List with an array.
 */
public class dgm$839 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Shares the name "equals" with the List overload, so only targetType selects this
            // one.
            TARGET = MethodHandles.lookup().
                    findStatic(DefaultGroovyMethods.class, "equals", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$839(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#equals(List, Object[])} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The boolean result is boxed to Boolean. Primitive arrays are not Object[] and fail the
        // cast.
        return DefaultGroovyMethods.equals((List)object, (Object[])arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#equals(List, Object[])}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coerce first, since the array cast below sees only coerced values.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.equals((List)object, (Object[])arguments[0]);
    }

    /**
     * Get the target {@link MethodHandle}.
     * @return The target method handle.
     */
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Returning RuntimeException lets the catch end in a throw, keeping the final TARGET assigned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (List, Object[])boolean, with a primitive return type.
        return MethodType.methodType(
                boolean.class,
                new Class<?>[]{List.class, Object[].class});
    }
}
