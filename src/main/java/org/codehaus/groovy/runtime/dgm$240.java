/*
 * Exposes ArrayGroovyMethods.getIndices(short[]) as a meta method on short arrays taking no
 * arguments. A static block finds the target's handle once, and getTargetMethodHandle returns it.
 * invoke and doMethodInvoke bypass the handle, casting the receiver and calling the target
 * directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$240 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "getIndices", targetType());
        } catch (Throwable e) {
            // Because rethrow is typed to return RuntimeException, this can be a throw, keeping
            // TARGET definitely assigned. Any lookup failure aborts class initialization.
            throw rethrow(e);
        }
    }

    public dgm$240(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver has to be a short[], or this cast throws ClassCastException; args goes
        // unused here.
        return ArrayGroovyMethods.getIndices((short[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.getIndices((short[]) object);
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
        // The descriptor must exactly equal getIndices(short[]) returning IntRange, or the lookup
        // throws.
        Class<?>[] parameters = new Class<?>[]{short[].class };
        return MethodType.methodType(IntRange.class, parameters);
    }
}
