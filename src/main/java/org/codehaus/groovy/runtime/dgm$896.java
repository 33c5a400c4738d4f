/*
 * Routes calls to DefaultGroovyMethods.findResult(Iterator) for the Groovy runtime: invoke takes
 * the raw arguments, doMethodInvoke coerces them first, and neither passes them on because the
 * target takes only the receiver; TARGET holds the same method as a handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$896 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup happens once in the static initializer; an exception here is rethrown
            // unchecked and surfaces as a failed class initialization.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$896(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // Casting to Iterator picks that overload at compile time and makes any other receiver
        // type fail with ClassCastException.
        return DefaultGroovyMethods.findResult(
                (Iterator) target
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Iterator) target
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
        Class<?>[] parameterTypes = new Class<?>[] {Iterator.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
