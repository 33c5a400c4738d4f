/*
 * Reads a URL's text with a Map and a String argument through ResourceGroovyMethods.getText(URL,
 * Map, String). The receiver is cast to URL, the first argument to Map and the second to String. A
 * (URL, Map, String)String handle for the same target is resolved once, at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.URL;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1701 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic requires all three parameter types in this order, URL, Map, String, or
            // class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "getText", buildType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1701(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            // args needs at least two elements: args[0] must be a Map or null and args[1] a String
            // or null, or a cast throws ClassCastException.
            return ResourceGroovyMethods.getText((URL) object, (Map) args[0], (String) args[1]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // Both values come from the coerced array, so each converted argument lines up with
            // its declared parameter position.
            Object[] coercedArgs = coerceArgumentsToClasses(args);
            return ResourceGroovyMethods.getText((URL) object, (Map) coercedArgs[0], (String) coercedArgs[1]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The erased cast lets the original exception leave the method unchanged.
        throw (T) t;
    }
    private static MethodType buildType() {
        Class<?>[] parameters = {URL.class, Map.class, String.class};
        return MethodType.methodType(String.class, parameters);
    }
}
