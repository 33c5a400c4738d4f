/*
 * Exposes the one-parameter ArrayGroovyMethods.grep(Object[]) as a meta method on reference arrays
 * with no call arguments. TARGET is found once at class initialization for getTargetMethodHandle.
 * invoke and doMethodInvoke cast the receiver and call grep directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$242 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "grep", targetType());
        } catch (Throwable e) {
            // As a throw, this keeps TARGET definitely assigned. The throwable escapes unwrapped
            // and initialization of the class fails.
            throw rethrow(e);
        }
    }

    public dgm$242(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Any reference array, such as String[], passes this cast through array covariance;
        // primitive arrays throw ClassCastException.
        return ArrayGroovyMethods.grep((Object[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.grep((Object[]) object);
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
        // The single Object[] parameter picks this grep overload rather than the two-argument one;
        // List must be its exact return type.
        Class<?>[] parameters = new Class<?>[]{Object[].class };
        return MethodType.methodType(List.class, parameters);
    }
}
