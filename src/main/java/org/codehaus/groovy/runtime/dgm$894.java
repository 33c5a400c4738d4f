/*
 * Adapts DefaultGroovyMethods.findResult(Iterable) to the runtime's meta method interface. invoke
 * and doMethodInvoke call the static method directly with the receiver, while
 * getTargetMethodHandle returns a handle to it looked up once during class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$894 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            // Returning RuntimeException lets this be a throw statement, so the catch branch ends
            // abruptly and the final TARGET counts as definitely assigned.
            throw sneakyThrow(e);
        }
    }

    public dgm$894(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // The cast selects the Iterable overload; a receiver of another type throws
        // ClassCastException, while null passes through.
        return DefaultGroovyMethods.findResult(
                (Iterable) target
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Iterable) target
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
        Class<?>[] parameterTypes = new Class<?>[] {Iterable.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
