/*
 * Exposes the static DefaultGroovyMethods.findingAll(Iterator, Closure) as a meta-method returning
 * an Iterator. The receiver is cast to Iterator and the first argument to Closure. The call runs
 * either directly or through a method handle resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A cached method for DefaultGroovyMethods::findingAll(Iterator, Closure).
 */
public class DgmClosure913 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup must use Iterator as the return type and Closure as the second parameter,
            // so it picks this overload and not the Predicate one.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findingAll", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure913(String name, final CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Both casts fail with ClassCastException on values of the wrong type, and no coercion
        // runs on this path.
        return DefaultGroovyMethods.findingAll((Iterator) object, (Closure) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion runs first, and the Closure is read from the array it returns.
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.findingAll((Iterator) object, (Closure) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        return MethodType.methodType(Iterator.class, Iterator.class, Closure.class);
    }
}
