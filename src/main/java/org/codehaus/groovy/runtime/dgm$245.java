/*
 * Presents ArrayGroovyMethods.groovyToString(char[]) as a zero-argument meta method on char
 * arrays. TARGET is looked up a single time at class initialization and exposed through
 * getTargetMethodHandle. The two invoke methods skip the handle and call the target after casting.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$245 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "groovyToString", targetType());
        } catch (Throwable e) {
            // Written as a throw so the compiler treats TARGET as assigned on every normal path.
            // Lookup failures stop class initialization.
            throw rethrow(e);
        }
    }

    public dgm$245(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A receiver that is not a char[], including a String, throws ClassCastException here;
        // args is unused.
        return ArrayGroovyMethods.groovyToString((char[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args){
        coerceArgumentsToClasses (args);
        return ArrayGroovyMethods.groovyToString((char[]) object);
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
        // char[] returning String must exactly match the declared target, or findStatic throws.
        Class<?>[] parameters = new Class<?>[]{char[].class };
        return MethodType.methodType(String.class, parameters);
    }
}
