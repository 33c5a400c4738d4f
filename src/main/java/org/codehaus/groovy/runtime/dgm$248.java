/*
 * Adapts ArrayGroovyMethods.groovyToString(int[]) into a meta method on int arrays with no call
 * arguments. A handle to the target is looked up once in the static block and shared through
 * getTargetMethodHandle. Both invoke methods call the target directly after a cast.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$248 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "groovyToString", targetType());
        } catch (Throwable e) {
            // Because rethrow is typed to return RuntimeException, this can be a throw that keeps
            // TARGET definitely assigned. The throwable escapes unwrapped.
            throw rethrow(e);
        }
    }

    public dgm$248(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Only an int[] receiver passes this cast; an Integer[] throws ClassCastException.
        return ArrayGroovyMethods.groovyToString((int[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.groovyToString((int[]) object);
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
        // int[] returning String must equal the target's declared types, since findStatic matches
        // exactly.
        Class<?>[] parameters = new Class<?>[]{int[].class };
        return MethodType.methodType(String.class, parameters);
    }
}
