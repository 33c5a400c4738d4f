package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$1102 extends GeneratedMetaMethod {

    /**
     * Resolved once, when the class initializes. The name "max" and the signature must match a
     * static method exactly, or findStatic throws and initialization fails.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "max", signature());
        } catch (Throwable t) {
            // Written as a throw so the compiler treats this path as ending and accepts the final
            // TARGET as assigned.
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
    public dgm$1102(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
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
        return DefaultGroovyMethods.max((java.lang.Iterable) object);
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
        // The returned array is dropped because this max reads only the receiver and never the
        // arguments.
        coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.max((java.lang.Iterable) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Typed to return RuntimeException only so callers can write throw. It never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // the unchecked cast lets a checked throwable escape undeclared
        throw (T) t;
    }

    private static MethodType signature() {
        Class<?>[] args = new Class[1];
        args[0] = Iterable.class;
        return MethodType.methodType(Object.class, args);
    }
}
