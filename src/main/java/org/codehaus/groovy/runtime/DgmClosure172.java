/*
 * Exposes ArrayGroovyMethods.first(double[]) as a meta-method whose receiver is a double array and
 * which takes no arguments. The primitive double result is boxed to Double when returned as Object
 * from invoke or doMethodInvoke. A method handle to the same static method is resolved once at
 * class initialization and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod: first(double[])
 */
public class DgmClosure172 extends GeneratedMetaMethod {

    /**
     * Resolved in the static block below and shared by every instance.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            // The type must be exactly (double[])double; a mismatch throws and class
            // initialization fails.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "first", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure172(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    /**
     * Casts the receiver to double[] and ignores args; the returned double is autoboxed to Double.
     */
    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.first((double[])object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        // Its returned array is not used because first takes no argument besides the receiver.
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.first((double[])object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Used only by the static block here; it throws the Throwable as is, with T inferred as
     * RuntimeException.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The primitive double return type here means the handle returns an unboxed double, unlike the
     * boxed result of invoke.
     */
    private static MethodType createMethodType() {
        Class<?>[] parameters = new Class<?>[1];
        parameters[0] = double[].class;
        return MethodType.methodType(double.class, parameters);
    }
}
