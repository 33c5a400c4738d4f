/*
 * Adapts ArrayGroovyMethods.getIndices(boolean[]) into a meta method on boolean arrays with no
 * call arguments. Its handle is looked up once while the class initializes and is handed out by
 * getTargetMethodHandle. Both invoke methods perform a direct cast-and-call instead of using the
 * handle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$241 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "getIndices", targetType());
        } catch (Throwable e) {
            // Throwing here satisfies the compiler's definite assignment of the final TARGET. The
            // lookup exception propagates unchanged and class initialization fails.
            throw rethrow(e);
        }
    }

    public dgm$241(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Only a boolean[] receiver survives this cast; args is ignored.
        return ArrayGroovyMethods.getIndices((boolean[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.getIndices((boolean[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws the given throwable without wrapping, even if it is checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType targetType () {
        // findStatic matches exactly, so boolean[] and IntRange must be the target's declared
        // types.
        Class<?>[] parameters = new Class<?>[]{boolean[].class };
        return MethodType.methodType(IntRange.class, parameters);
    }
}
