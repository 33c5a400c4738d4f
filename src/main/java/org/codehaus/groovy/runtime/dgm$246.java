/*
 * Exposes ArrayGroovyMethods.groovyToString(double[]) as a meta method on double arrays with no
 * call arguments. Its handle is found once during static initialization for getTargetMethodHandle.
 * invoke and doMethodInvoke each cast the receiver and call the target directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$246 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "groovyToString", targetType());
        } catch (Throwable e) {
            // rethrow returns RuntimeException only so this can be a throw that keeps TARGET
            // definitely assigned. The original exception propagates.
            throw rethrow(e);
        }
    }

    public dgm$246(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Only a double[] receiver passes; a float[] or Double[] throws ClassCastException.
        return ArrayGroovyMethods.groovyToString((double[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.groovyToString((double[]) object);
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
        // findStatic requires this exact double[]-to-String signature to resolve the overload.
        Class<?>[] parameters = new Class<?>[]{double[].class };
        return MethodType.methodType(String.class, parameters);
    }
}
