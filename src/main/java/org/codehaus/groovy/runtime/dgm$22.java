/*
 * Binds the static ArrayGroovyMethods.asBoolean(boolean[]) as a meta method. Only the receiver
 * reaches the target, and a handle to it is resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$22 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The exact type from targetType, a boolean result for one boolean[] parameter, must
            // match the target or findStatic throws.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "asBoolean", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    
    public dgm$22(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver is cast without coercion, so a receiver that is not a boolean[] throws
        // ClassCastException.
        return ArrayGroovyMethods.asBoolean((boolean[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.asBoolean((boolean[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    /**
     * This rethrows the caught Throwable as it is. The generic return type only makes the call
     * site read as a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    private static MethodType targetType() {
        return MethodType.methodType(boolean.class, boolean[].class);
    }
}
