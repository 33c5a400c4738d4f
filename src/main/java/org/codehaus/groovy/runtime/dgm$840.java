package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Binds equals(List, List), comparing two Lists.
 */
public class dgm$840 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Shares the name "equals" with the array overload, so only targetType selects this
            // one.
            TARGET = MethodHandles.lookup().
                    findStatic(DefaultGroovyMethods.class, "equals", targetType());
        } catch (Throwable e) { throw sneakyThrow(e); }
    }

    public dgm$840(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {

        super(name, declaringClass, returnType, parameterTypes);

    }

    /**
     * Invoking {@link DefaultGroovyMethods#equals(List, List)} directly.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The boolean result is boxed to Boolean. A non-List argument fails the cast.
        return DefaultGroovyMethods.equals((List)object, (List)arguments[0]);
    }

    /**
     * Coerce the arguments and invoke {@link DefaultGroovyMethods#equals(List, List)}.
     * @param object A target to invoke.
     * @param arguments Parameters for method invocation.
     * @return The result of the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {

        // Coercion must precede the List cast below.
        arguments = coerceArgumentsToClasses(arguments);

        return DefaultGroovyMethods.equals((List)object, (List)arguments[0]);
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
     * The unchecked cast to T rethrows the original exception without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t;}

    private static MethodType targetType() {
        // The exact signature is (List, List)boolean, and the primitive return type must match.
        return MethodType.methodType(
                boolean.class,
                new Class<?>[]{List.class, List.class});
    }
}
