/*
 * Exposes DefaultGroovyMethods.findResult(Iterable, Closure) as a meta method. The receiver
 * becomes the Iterable and the first call argument the Closure; doMethodInvoke runs the arguments
 * through coerceArgumentsToClasses and uses the returned array, whereas invoke reads args as
 * given.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$897 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$897(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // Needs at least one argument: an empty args array throws ArrayIndexOutOfBoundsException,
        // and a non-Closure value at index 0 throws ClassCastException.
        return DefaultGroovyMethods.findResult(
                (Iterable) target,
                (groovy.lang.Closure) args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Iterable) target,
                (groovy.lang.Closure) coercedArgs[0]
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
        // Order matters: findStatic compares this list position by position, Iterable then
        // Closure, against the target's declared signature.
        Class<?>[] parameterTypes = new Class<?>[] {Iterable.class, Closure.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
