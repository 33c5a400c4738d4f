/*
 * Wraps ArrayGroovyMethods.average(double[]) as a meta method on double arrays that takes no
 * arguments. TARGET is resolved a single time at class initialization for getTargetMethodHandle.
 * The two invoke methods cast the receiver and call the target straight away.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$24 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "average", targetType());
        } catch (Throwable e) {
            // Declaring a RuntimeException return lets this be a throw, so TARGET counts as
            // assigned on every normal path. The throwable itself leaves unwrapped.
            throw rethrow(e);
        }
    }

    public dgm$24(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A non-double[] receiver throws ClassCastException; args is not read.
        return ArrayGroovyMethods.average((double[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.average((double[]) object);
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
        Class<?>[] parameters = new Class<?>[]{double[].class };
        // The target returns primitive double, so invoke and doMethodInvoke box it into a Double
        // for their Object result.
        return MethodType.methodType(double.class, parameters);
    }
}
