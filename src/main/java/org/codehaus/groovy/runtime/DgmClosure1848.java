/*
 * Exposes StringGroovyMethods.dropWhile(GString, Closure) as a meta-method that returns String.
 * The handle is resolved in the static initializer from methodType's signature and returned by
 * getTargetMethodHandle. invoke and doMethodInvoke pass the receiver as a GString and args[0] as a
 * Closure straight to dropWhile.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.GString;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1848 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup is made from this class, so access checks are done from this package.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "dropWhile", methodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1848(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The closure argument is cast, not converted: any other value in args[0] throws
        // ClassCastException, and null passes through to dropWhile.
        return StringGroovyMethods.dropWhile((GString) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.dropWhile((GString) object, (Closure) argumentArray[0]);
    }


    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class[] c = new Class[2];
        c[0] = GString.class;
        c[1] = Closure.class;
        return MethodType.methodType(String.class, c);
    }
}
