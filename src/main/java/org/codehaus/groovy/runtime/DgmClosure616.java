/*
 * Binds DefaultGroovyMethods.any(Iterator, Closure) into Groovy's meta method dispatch. invoke and
 * doMethodInvoke cast the receiver and the first argument and call it directly.
 * getTargetMethodHandle hands out a handle looked up once when the class loads.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure616 extends GeneratedMetaMethod {
    public DgmClosure616(final String name, final CachedClass declaringClass, final Class answerClass, final Class[] parameterTypes) {
        super(name, declaringClass, answerClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // A receiver that is not an Iterator, a first argument that is not a Closure, or an empty
        // args array throws here. The boolean result is autoboxed.
        return DefaultGroovyMethods.any((Iterator) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        // Unlike invoke, the arguments go through coerceArgumentsToClasses first, and the closure
        // is taken from the array it returns.
        Object[] argClasses = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.any((Iterator) object, (Closure) argClasses[0]);
    }

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                DefaultGroovyMethods.class,
                "any",
                targetType()
            );
        } catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }

    private static MethodType targetType() {
        // findStatic needs the exact signature, so this boolean return and the Iterator, Closure
        // order must match the target, or class initialization fails.
        final Class<?>[] parameters = {Iterator.class ,Closure.class};
        return MethodType.methodType(boolean.class, parameters);
    }
}
