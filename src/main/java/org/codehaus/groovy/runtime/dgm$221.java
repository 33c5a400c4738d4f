/*
 * Binds the static ArrayGroovyMethods.getAt(Object[], IntRange) as a meta method. Both invoke
 * paths cast and call it directly, and TARGET holds a handle to the same method, looked up once
 * during class initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$221 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "getAt", targetType());
        } catch (Throwable e) {
            // Throwing here marks the initializer as ending abruptly, so the compiler accepts
            // TARGET as assigned. The real exception comes from rethrow.
            throw rethrow(e);
        }
    }
    
    public dgm$221(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.getAt((Object[]) object, (IntRange) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // A String[] or any other reference array passes the Object[] cast. By this point,
        // coercion has already run on the IntRange argument.
        return ArrayGroovyMethods.getAt((Object[]) object, (IntRange) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
    private static MethodType targetType() {
        return MethodType.methodType(List.class, Object[].class, IntRange.class);
    }
}
