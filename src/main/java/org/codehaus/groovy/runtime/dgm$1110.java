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
public class dgm$1110 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Resolved once, when the class initializes, against metaClass(Object, Closure)
            // returning MetaClass. A lookup error stops initialization.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "metaClass", signature());
        } catch (Throwable t) {
            // Written as a throw so the compiler treats this branch as ending and TARGET as
            // definitely assigned.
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
    public dgm$1110(String name, org.codehaus.groovy.reflection.CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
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
        // The cast to Object cannot fail, so any receiver, including null, reaches the target.
        return DefaultGroovyMethods.metaClass((java.lang.Object) object, (Closure) arguments[0]);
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
        return DefaultGroovyMethods.metaClass((java.lang.Object) object, (Closure) arguments[0]);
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
        // The first parameter is Object, not Class, which is what separates this lookup from the
        // metaClass(Class, Closure) overload.
        args[0] = Object.class;
        args[1] = Closure.class;
        return MethodType.methodType(MetaClass.class, args);
    }
}
