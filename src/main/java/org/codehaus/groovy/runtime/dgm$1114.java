package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$1114 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolved once, when the class initializes. The type must be exactly (Iterable,
            // Comparator)Object, or initialization fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "min", signature());
        } catch (Throwable t) {
            // Written as a throw so the compiler accepts TARGET as definitely assigned on every
            // normal path.
            throw sneakyThrow(t);
        }
    }

    /**
     * Constructs an instance.
     *
     * @param name the method name
     * @param declaringClass the class where the method is declared
     * @param returnType the method return type
     * @param parameterTypes the parameter types of the method
     */
    public dgm$1114(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    /**
     * Invokes the target method directly.
     *
     * @param object the object to invoke the method on
     * @param arguments the method arguments
     * @return the result of invocation
     */
    @Override
    public Object invoke(java.lang.Object object, java.lang.Object[] arguments) {
        return DefaultGroovyMethods.min((java.lang.Iterable) object, (java.util.Comparator) arguments[0]);
    }

    /**
     * Specialized invocation method. Elides the overhead of using reflection.
     *
     * @param object the object to invoke the method on
     * @param arguments the method arguments
     * @return the result of invocation
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {
        // Reassigned so the Comparator cast reads the array that coerceArgumentsToClasses returns.
        arguments = coerceArgumentsToClasses(arguments);
        // A first argument that is not a Comparator throws ClassCastException. An empty array
        // throws ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.min((java.lang.Iterable) object, (java.util.Comparator) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Typed to return RuntimeException so callers can write throw. It never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // the unchecked cast lets a checked throwable escape undeclared
        throw (T) t;
    }

    private static MethodType signature() {
        Class<?>[] args = new Class[2];
        args[0] = Iterable.class;
        args[1] = Comparator.class;
        return MethodType.methodType(Object.class, args);
    }
}
