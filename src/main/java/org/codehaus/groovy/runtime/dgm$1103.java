package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$1103 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolved once, when the class initializes. findStatic needs the exact type
            // (Iterator)Object, so any mismatch stops the class from initializing.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "max", signature());
        } catch (Throwable t) {
            // The throw statement marks this path as ending, which lets the final TARGET count as
            // assigned.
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
    public dgm$1103(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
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
        // The receiver must be an Iterator, or the cast throws ClassCastException. The arguments
        // are not read.
        return DefaultGroovyMethods.max((java.util.Iterator) object);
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
        coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.max((java.util.Iterator) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * T is inferred as an unchecked type at each call, so no throws clause is needed.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // the unchecked cast lets a checked throwable escape undeclared
        throw (T) t;
    }

    private static MethodType signature() {
        Class<?>[] args = new Class[1];
        args[0] = Iterator.class;
        return MethodType.methodType(Object.class, args);
    }
}
