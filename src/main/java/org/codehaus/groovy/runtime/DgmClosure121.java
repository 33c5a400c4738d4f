/*
 * Routes eachWithIndex on a double[] receiver with a Closure to
 * ArrayGroovyMethods.eachWithIndex(double[], Closure). Its handle is resolved once when the class
 * initializes and returned by getTargetMethodHandle, while invoke and doMethodInvoke call the
 * method directly and pass back the double[] it returns.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure121 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        MethodHandle tar = null;
        try {
            // On a lookup failure, rethrow passes the same Throwable on, and the class then fails
            // to initialize.
            tar = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "eachWithIndex", buildType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
        TARGET = tar;

    }

    public DgmClosure121(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    /**
     * object must be a double[] and args[0] a Closure or null; otherwise the casts throw
     * ClassCastException.
     */
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.eachWithIndex(
                (double[])  object,
                (Closure)  args[0]
        );
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The casts below use the array returned by coerceArgumentsToClasses.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.eachWithIndex(
                (double[])  object,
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
            double[].class,
            Closure.class
            };
        // The return type double[].class must match what eachWithIndex declares, since findStatic
        // matches the whole type.
        return MethodType.methodType(double[].class, args);
    }
}
