/*
 * Exposes ArrayGroovyMethods.any(float[], Closure) as a meta method with a single closure
 * argument. Class initialization resolves a MethodHandle for the helper once. Both invoke paths
 * call the helper directly, casting the receiver to float[] and args[0] to Closure, and box the
 * primitive boolean result as an Object.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure5 extends GeneratedMetaMethod {
    /**
     * Looked up once in the static block and shared by every instance; a failed lookup stops class
     * initialization.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                ArrayGroovyMethods.class, 
                "any", 
                type());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure5(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    @Override
    public Object invoke(Object object, Object[] args) {
        // An empty args array throws ArrayIndexOutOfBoundsException, and a non-Closure argument
        // throws ClassCastException.
        return ArrayGroovyMethods.any((float[]) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        // args[0] is read after coercion, so the cast sees the coerced value.
        return ArrayGroovyMethods.any((float[]) object, (Closure) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Throws the original throwable unwrapped, checked or not.
        throw (T) t;
    }
    
    private static MethodType type() {
        // The primitive boolean return type must match exactly; a helper declared to return
        // Boolean would not be found.
        return MethodType.methodType(
            boolean.class,
            new Class<?>[] {float[].class, Closure.class});
    }
}
