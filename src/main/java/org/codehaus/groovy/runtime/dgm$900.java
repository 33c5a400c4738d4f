/*
 * Binds DefaultGroovyMethods.findResult(Object, Object) as a meta method, passing the receiver and
 * the first argument through with no casts. TARGET holds the same two-Object method for
 * handle-based callers.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$900 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$900(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // Because neither value is cast, the compiler picks the Object, Object overload, not the
        // Closure or Iterable ones; adding a cast here would rebind the call to another method.
        return DefaultGroovyMethods.findResult(
                target,
                args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        return DefaultGroovyMethods.findResult(
                target,
                coerceArgumentsToClasses(args)[0]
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
        Class<?>[] parameterTypes = new Class<?>[] {Object.class, Object.class};
        // Two Object parameters and an Object result, mirroring the overload the calls above bind
        // to, so the handle and the direct paths reach one method.
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
