/*
 * Adapts ArrayGroovyMethods.countBy(Object[], Function) to the meta method interface, casting the
 * receiver to Object[] and the first argument to Function. TARGET holds the same static method as
 * a handle whose return type is Map.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$90 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "countBy", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$90(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.countBy(
                (Object[]) target,
                (java.util.function.Function) args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        // Only the array returned by coercion is read below; args itself is not passed on.
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.countBy(
                (Object[]) target,
                (java.util.function.Function) coercedArgs[0]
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
        Class<?>[] parameterTypes = new Class<?>[] {Object[].class, Function.class};
        // Map.class must match countBy's declared return type exactly for findStatic to resolve
        // it.
        return MethodType.methodType(Map.class, parameterTypes);
    }
}
