/*
 * Routes any on a short[] receiver with a Closure argument to ArrayGroovyMethods.any(short[],
 * Closure). The handle is resolved once when the class initializes and returned by
 * getTargetMethodHandle, while invoke and doMethodInvoke call any directly.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure12 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        MethodHandle tar = null;
        try {
            tar = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "any", buildType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
        TARGET = tar;

    }

    public DgmClosure12(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // The boolean from any is autoboxed to Boolean to fit the Object return type.
        return ArrayGroovyMethods.any(
                (short[])  object,
                (Closure)  args[0]
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // argumentArray[0] must be a Closure after coercion, or the cast below throws
        // ClassCastException.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.any(
                (short[])  object,
                (Closure)  argumentArray[0]
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType buildType()  {
        Class[] args =  {
            short[].class,
            Closure.class
            };
        // boolean.class is part of the exact type findStatic matches, so it has to agree with the
        // return type that any declares.
        return MethodType.methodType(boolean.class, args);
    }
}
