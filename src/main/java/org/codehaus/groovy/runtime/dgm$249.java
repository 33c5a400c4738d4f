/*
 * Exposes ArrayGroovyMethods.groovyToString(long[]) as a zero-argument meta method on long arrays.
 * TARGET is resolved a single time at class initialization and returned by getTargetMethodHandle.
 * invoke and doMethodInvoke cast the receiver and call the target directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$249 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "groovyToString", targetType());
        } catch (Throwable e) {
            // Throwing here keeps the final TARGET definitely assigned for the compiler. A failed
            // lookup propagates unchanged and class initialization fails.
            throw rethrow(e);
        }
    }

    public dgm$249(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A receiver that is not a long[] throws ClassCastException; args is ignored.
        return ArrayGroovyMethods.groovyToString((long[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.groovyToString((long[]) object);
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
        // Exact match required: long[] in, String out, or the lookup above throws.
        Class<?>[] parameters = new Class<?>[]{long[].class };
        return MethodType.methodType(String.class, parameters);
    }
}
