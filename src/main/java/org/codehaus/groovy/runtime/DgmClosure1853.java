/*
 * Exposes the Pattern form StringGroovyMethods.eachMatch(CharSequence, Pattern, Closure) as a
 * meta-method that returns CharSequence. One handle to it is resolved at class initialization for
 * getTargetMethodHandle. The invoke paths call eachMatch directly, with args[0] cast to Pattern
 * and args[1] cast to Closure.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1853 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "eachMatch", methodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1853(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args[0] is cast to Pattern without compiling anything, so a String there throws
        // ClassCastException.
        return StringGroovyMethods.eachMatch((CharSequence) object, (Pattern) args[0], (Closure) args[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.eachMatch((CharSequence) object, (Pattern) argumentArray[0], (Closure) argumentArray[1]);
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
        // The Pattern parameter separates this signature from the overload of the same name that
        // takes a CharSequence pattern. findStatic needs the exact parameter and return types to
        // pick it.
        Class[] c = new Class[3];
        c[0] = CharSequence.class;
        c[1] = Pattern.class;
        c[2] = Closure.class;
        return MethodType.methodType(CharSequence.class, c);
    }
}
