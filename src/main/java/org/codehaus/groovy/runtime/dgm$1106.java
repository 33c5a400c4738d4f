package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$1106 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolved once, when the class initializes. findStatic must find max(Iterator,
            // Closure) returning Object, or initialization fails with the lookup error.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "max", signature());
        } catch (Throwable t) {
            // The throw makes the compiler treat this branch as ending, so the final TARGET needs
            // no assignment here.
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
    public dgm$1106(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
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
        return DefaultGroovyMethods.max((java.util.Iterator) object, (Closure) arguments[0]);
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
        return DefaultGroovyMethods.max((java.util.Iterator) object, (Closure) arguments[0]);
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
        // Array order is parameter order: the Iterator receiver first, then the Closure.
        Class<?>[] args = new Class[2];
        args[0] = Iterator.class;
        args[1] = Closure.class;
        return MethodType.methodType(Object.class, args);
    }
}
