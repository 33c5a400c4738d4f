package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$1113 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolved once, when the class initializes. The type must be exactly (Iterable,
            // Closure)Object, or the lookup throws and initialization fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "min", signature());
        } catch (Throwable t) {
            // The throw lets the compiler treat the final TARGET as assigned on every completing
            // path.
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
    public dgm$1113(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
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
        return DefaultGroovyMethods.min((java.lang.Iterable) object, (Closure) arguments[0]);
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
        // Reassigned so the Closure cast reads the array that coerceArgumentsToClasses returns.
        arguments = coerceArgumentsToClasses(arguments);
        // arguments needs at least one element. A null first element passes the Closure cast.
        return DefaultGroovyMethods.min((java.lang.Iterable) object, (Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // the unchecked cast lets a checked throwable escape undeclared
        throw (T) t;
    }

    private static MethodType signature() {
        Class<?>[] args = new Class[2];
        // Array order is parameter order: the Iterable receiver first, then the Closure.
        args[0] = Iterable.class;
        args[1] = Closure.class;
        return MethodType.methodType(Object.class, args);
    }
}
