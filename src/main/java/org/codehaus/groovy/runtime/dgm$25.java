/*
 * Wraps ArrayGroovyMethods.average(float[]) as a meta method on float arrays that takes no
 * arguments. A handle to the target is found once during class initialization for
 * getTargetMethodHandle. invoke and doMethodInvoke cast the receiver and call average directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$25 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "average", targetType());
        } catch (Throwable e) {
            // rethrow's RuntimeException return lets this be a throw, keeping TARGET definitely
            // assigned. The throwable propagates unwrapped.
            throw rethrow(e);
        }
    }

    public dgm$25(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A non-float[] receiver throws ClassCastException; args is not read.
        return ArrayGroovyMethods.average((float[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.average((float[]) object);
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
        Class<?>[] parameters = new Class<?>[]{float[].class };
        // The target takes float[] yet returns double, so the calls above box the result into a
        // Double, not a Float.
        return MethodType.methodType(double.class, parameters);
    }
}
