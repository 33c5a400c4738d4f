/*
 * Binds ArrayGroovyMethods.groovyToString(float[]) as a meta method on float arrays taking no
 * arguments. The target's handle is resolved one time when the class initializes and is returned
 * by getTargetMethodHandle. invoke and doMethodInvoke cast the receiver and make a direct call.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$247 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "groovyToString", targetType());
        } catch (Throwable e) {
            // The throw form lets the compiler see TARGET is assigned whenever the block completes
            // normally. Failures end class initialization.
            throw rethrow(e);
        }
    }

    public dgm$247(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver must be a float[], or this cast throws ClassCastException; args is not
        // read.
        return ArrayGroovyMethods.groovyToString((float[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.groovyToString((float[]) object);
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
        // An exact float[]-to-String descriptor, so only that overload of groovyToString can
        // match.
        Class<?>[] parameters = new Class<?>[]{float[].class };
        return MethodType.methodType(String.class, parameters);
    }
}
