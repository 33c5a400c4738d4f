/*
 * Exposes DefaultGroovyMethods.findResult(Object, Object, Closure) as a meta method for receivers
 * of any type: the receiver and args[0] go through as Object and args[1] is cast to Closure.
 * TARGET is looked up once with that same descriptor.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$905 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$905(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.findResult(
                target,
                args[0],
                (groovy.lang.Closure) args[1]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        // The returned array must have at least two elements, since both indexes 0 and 1 are read.
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                target,
                coercedArgs[0],
                (groovy.lang.Closure) coercedArgs[1]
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
        Class<?>[] parameterTypes = new Class<?>[] {Object.class, Object.class, Closure.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
