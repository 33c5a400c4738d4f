/*
 * Binds ArrayGroovyMethods.getIndices(int[]) as a meta method whose receiver is an int array and
 * which takes no arguments. The static block looks up a handle to that method a single time for
 * getTargetMethodHandle. Both invoke paths skip the handle and call the static method directly
 * after a cast.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$237 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "getIndices", targetType());
        } catch (Throwable e) {
            // rethrow returns RuntimeException only so this statement can be a throw, which keeps
            // definite assignment of TARGET satisfied. Any lookup failure aborts initialization of
            // this class.
            throw rethrow(e);
        }
    }

    public dgm$237(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Only an int[] receiver passes this cast; an Integer[] or long[] throws
        // ClassCastException.
        return ArrayGroovyMethods.getIndices((int[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.getIndices((int[]) object);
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
        // An exact descriptor of int[] returning IntRange; if the target's signature differed, the
        // lookup above would throw.
        Class<?>[] parameters = new Class<?>[]{int[].class };
        return MethodType.methodType(IntRange.class, parameters);
    }
}
