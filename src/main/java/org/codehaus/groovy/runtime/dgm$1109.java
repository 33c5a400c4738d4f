package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.MetaClass;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class dgm$1109 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolved once, when the class initializes, against metaClass(Class, Closure)
            // returning MetaClass. A mismatch makes the class fail to initialize.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "metaClass", signature());
        } catch (Throwable t) {
            // The throw lets the final TARGET pass the compiler's definite-assignment check on
            // this branch.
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
    public dgm$1109(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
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
        // Here the receiver is itself a Class object. Any other receiver makes the cast throw
        // ClassCastException.
        return DefaultGroovyMethods.metaClass((java.lang.Class) object, (Closure) arguments[0]);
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
        // Reassigned so the cast below reads the array that coerceArgumentsToClasses returns.
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.metaClass((java.lang.Class) object, (Closure) arguments[0]);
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
        args[0] = Class.class;
        args[1] = Closure.class;
        // The return type MetaClass must match the target exactly for findStatic to succeed.
        return MethodType.methodType(MetaClass.class, args);
    }
}
