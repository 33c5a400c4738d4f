/*
 * Makes DefaultGroovyMethods.findResult(Object, Closure) callable as a meta method on any
 * receiver, with the first argument cast to Closure. Both call paths and TARGET lead to the same
 * static method.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$899 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$899(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // The receiver stays typed as Object, so this binds to the Object, Closure overload
        // whatever the receiver's runtime class.
        return DefaultGroovyMethods.findResult(
                target,
                (groovy.lang.Closure) args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        // Coercion runs inline and only element 0 of its result is read; a result with no elements
        // throws ArrayIndexOutOfBoundsException on the index.
        return DefaultGroovyMethods.findResult(
                target,
                (groovy.lang.Closure) coerceArgumentsToClasses(args)[0]
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildType() {
        Class<?>[] parameterTypes = new Class<?>[] {Object.class, Closure.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
