/*
 * Wraps ArrayGroovyMethods.groovyToString(byte[]) as a meta method on byte arrays that takes no
 * arguments. A method handle to it is resolved once in the static block and returned by
 * getTargetMethodHandle. invoke and doMethodInvoke both cast the receiver and call the target
 * directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$244 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "groovyToString", targetType());
        } catch (Throwable e) {
            // Throwing rethrow's result keeps the final TARGET definitely assigned. The throwable
            // leaves unwrapped, so class initialization fails.
            throw rethrow(e);
        }
    }

    public dgm$244(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver must be a byte[]; a Byte[] fails this cast with ClassCastException.
        return ArrayGroovyMethods.groovyToString((byte[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.groovyToString((byte[]) object);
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
        // The exact descriptor, byte[] returning String, selects this groovyToString overload.
        Class<?>[] parameters = new Class<?>[]{byte[].class };
        return MethodType.methodType(String.class, parameters);
    }
}
