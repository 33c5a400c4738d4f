/*
 * Exposes ArrayGroovyMethods.any(long[], LongPredicate) as a meta method: the receiver is cast to
 * a long array and the first argument to a LongPredicate. The target returns a primitive boolean,
 * which reaches callers of invoke and doMethodInvoke boxed as a Boolean.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.LongPredicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$9 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "any", buildType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public dgm$9(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    public Object invoke(Object target, Object[] args) {
        return ArrayGroovyMethods.any(
                (long[]) target,
                (java.util.function.LongPredicate) args[0]
        );
    }

    public final Object doMethodInvoke(Object target, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.any(
                (long[]) target,
                (java.util.function.LongPredicate) coercedArgs[0]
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
        Class<?>[] parameterTypes = new Class<?>[] {long[].class, LongPredicate.class};
        // The return type is boolean.class, not Object, because findStatic matches the declared
        // return type exactly.
        return MethodType.methodType(boolean.class, parameterTypes);
    }
}
