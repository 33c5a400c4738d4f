/*
 * Adapts the three-parameter DefaultGroovyMethods.findResult(Iterable, Object, Closure) to the
 * meta method interface. The receiver becomes the Iterable, args[0] passes uncast as the Object
 * value and args[1] is cast to Closure; doMethodInvoke does the same with the coerced array.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$904 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findResult", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$904(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        // Needs at least two arguments, and fewer throw ArrayIndexOutOfBoundsException; only index
        // 1 is checked by a cast, so index 0 may hold any value, including null.
        return DefaultGroovyMethods.findResult(
                (Iterable) target,
                args[0],
                (groovy.lang.Closure) args[1]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.findResult(
                (Iterable) target,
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
        // Three parameters in call order; the Object in the middle lines up with args[0].
        Class<?>[] parameterTypes = new Class<?>[] {Iterable.class, Object.class, Closure.class};
        return MethodType.methodType(Object.class, parameterTypes);
    }
}
