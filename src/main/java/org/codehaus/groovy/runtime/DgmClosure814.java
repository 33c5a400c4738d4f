/*
 * Exposes DefaultGroovyMethods.dropWhile(Map, Closure) as a meta method whose receiver is a Map.
 * invoke casts and calls straight through, doMethodInvoke first passes the arguments through
 * coerceArgumentsToClasses, and getTargetMethodHandle returns a handle looked up once when the
 * class loads.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A {@link org.codehaus.groovy.reflection.GeneratedMetaMethod Groovy generated method} for {@link DefaultGroovyMethods#dropWhile(Map, Closure)}.
 */
public class DgmClosure814 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    
    static {
        try {
            // findStatic must match the signature from type() exactly, return type included, or it
            // throws and class initialization fails.
            TARGET = MethodHandles.lookup()
                .findStatic(DefaultGroovyMethods.class, "dropWhile", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure814(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Only arguments[0] is read; an empty array or a non-Closure value fails with an array
        // index or cast exception.
        return DefaultGroovyMethods.dropWhile((Map) object, (Closure) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.dropWhile((Map) object, (Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        Class<?>[] arguments = {Map.class, Closure.class};
        return MethodType.methodType(Map.class, arguments);
    }
}
