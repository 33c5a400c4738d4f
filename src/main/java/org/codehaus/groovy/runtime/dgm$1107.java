package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;
import java.util.Iterator;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$1107 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolved once, when the class initializes. The exact type (Iterator,
            // Comparator)Object is required, and any lookup error stops the class from
            // initializing.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "max", signature());
        } catch (Throwable t) {
            // A throw statement here lets the final TARGET count as definitely assigned on every
            // completing path.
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
    public dgm$1107(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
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
        // The receiver must be an Iterator, and arguments[0] must be a Comparator or null.
        // Otherwise the casts throw.
        return DefaultGroovyMethods.max((java.util.Iterator) object, (Comparator) arguments[0]);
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
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.max((java.util.Iterator) object, (Comparator) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * T is inferred as an unchecked exception at the call, so checked throwables escape without a
     * throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // the unchecked cast lets a checked throwable escape undeclared
        throw (T) t;
    }

    private static MethodType signature() {
        Class<?>[] args = new Class[2];
        args[0] = Iterator.class;
        args[1] = Comparator.class;
        return MethodType.methodType(Object.class, args);
    }
}
