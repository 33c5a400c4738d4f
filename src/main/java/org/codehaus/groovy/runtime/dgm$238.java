/*
 * Presents ArrayGroovyMethods.getIndices(long[]) as a zero-argument meta method on long arrays.
 * One method handle to the target is found during static initialization and shared by all
 * instances through getTargetMethodHandle. invoke and doMethodInvoke perform the same
 * cast-and-call without using that handle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$238 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "getIndices", targetType());
        } catch (Throwable e) {
            // Throwing the result of rethrow tells the compiler TARGET cannot be left unassigned.
            // The original exception, checked or not, then stops class initialization.
            throw rethrow(e);
        }
    }

    public dgm$238(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver must be exactly a long[]; other array types fail the cast, and args is
        // ignored.
        return ArrayGroovyMethods.getIndices((long[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.getIndices((long[]) object);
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
        // This must match getIndices(long[]) returning IntRange exactly, since findStatic does no
        // conversion.
        Class<?>[] parameters = new Class<?>[]{long[].class };
        return MethodType.methodType(IntRange.class, parameters);
    }
}
