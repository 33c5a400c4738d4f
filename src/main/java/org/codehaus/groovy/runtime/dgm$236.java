/*
 * Exposes ArrayGroovyMethods.getIndices(float[]) as a meta method on float arrays that takes no
 * call arguments. TARGET is resolved once, at class initialization, and is what
 * getTargetMethodHandle returns. invoke and doMethodInvoke instead cast the receiver and call the
 * target directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$236 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "getIndices", targetType());
        } catch (Throwable e) {
            // Writing this as a throw lets the compiler see that the final TARGET is assigned on
            // every path that completes normally. The throwable escapes unwrapped, so class
            // initialization fails.
            throw rethrow(e);
        }
    }

    public dgm$236(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A receiver that is not a float[] throws ClassCastException here, and args is never read.
        return ArrayGroovyMethods.getIndices((float[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.getIndices((float[]) object);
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
        // findStatic matches types exactly, so this parameter list and IntRange must equal the
        // target's declared signature.
        Class<?>[] parameters = new Class<?>[]{float[].class };
        return MethodType.methodType(IntRange.class, parameters);
    }
}
