/*
 * Adapts the eachByte(URL, Closure) overload in ResourceGroovyMethods to a meta method whose
 * receiver is a URL. It mirrors the File variant except for the receiver cast. Both invoke paths
 * return null after the void call, and getTargetMethodHandle returns the handle for the URL,
 * Closure signature.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.URL;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1662 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The URL in methodType() is what separates this lookup from the File overload of the
            // same name.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "eachByte", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1662(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        try {
            // Only a URL is accepted here. A File or String receiver fails this cast.
            ResourceGroovyMethods.eachByte((URL) object, (Closure<?>) arguments[0]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @Override
    public final Object doMethodInvoke(Object object, Object[] argArray) {
        try {
            Object[] coercedArguments = coerceArgumentsToClasses(argArray);
            ResourceGroovyMethods.eachByte((URL) object, (Closure<?>) coercedArguments[0]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Passes any checked exception on unwrapped, even though invoke declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }

    private static MethodType methodType() {
        return MethodType.methodType(Void.TYPE, URL.class, Closure.class);
    }
}
