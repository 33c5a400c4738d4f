/*
 * Adapts DefaultGroovyMethods.findResult(Iterator, Closure) for the Groovy runtime. The receiver
 * must be an Iterator and the first argument a Closure; invoke uses args as given while
 * doMethodInvoke uses the array coerceArgumentsToClasses returns. TARGET resolves to the same
 * static method once, during class initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$901 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$901(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        return DefaultGroovyMethods.findResult(
                (Iterator) target,
                (groovy.lang.Closure) args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Iterator) target,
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
        // Iterator before Closure, matching the call's argument order; findStatic fails if the
        // order or any type differs.
        Class<?>[] parameterTypes = new Class<?>[] {Iterator.class, Closure.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
