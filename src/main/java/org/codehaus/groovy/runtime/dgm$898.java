/*
 * Wraps DefaultGroovyMethods.findResult(Iterable, Object) for the Groovy runtime, passing the
 * receiver as the Iterable and the first argument unchanged as the Object. The static initializer
 * resolves the same method into TARGET for callers that want a method handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$898 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$898(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // Leaving args[0] uncast keeps its static type Object, so the call binds to the Iterable,
        // Object overload rather than the one taking a Closure.
        return DefaultGroovyMethods.findResult(
                (Iterable) target,
                args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        // The array returned here, not args, supplies the value passed on.
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Iterable) target,
                coercedArgs[0]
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
        Class<?>[] parameterTypes = new Class<?>[] {Iterable.class, Object.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
