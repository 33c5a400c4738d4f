/*
 * Binds DefaultGroovyMethods.findResult(Object) as a runtime meta method, reached either by a
 * direct call or through a method handle found once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$895 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$895(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // Passing the receiver uncast keeps its static type Object, which is what selects the
        // single-parameter Object overload; call arguments are never read.
        return DefaultGroovyMethods.findResult(
                target
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                target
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
        // The descriptor must list exactly the target's parameter and return types, since
        // findStatic matches them without conversion and a mismatch fails class initialization.
        Class<?>[] parameterTypes = new Class<?>[] {Object.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
