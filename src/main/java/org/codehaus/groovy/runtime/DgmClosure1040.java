/*
 * Exposes DefaultGroovyMethods.intersect(Iterable, Iterable, Closure) as a meta-method, the
 * overload whose third parameter is a Closure. invoke and doMethodInvoke call it with the receiver
 * and two arguments. getTargetMethodHandle returns a handle looked up once by this exact method
 * type.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1040 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "intersect", buildMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1040(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
        super(name, cachedClass, declaringClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object target, final Object[] args) {
        // args must hold at least two elements, and the Closure in args[1] is passed unchanged to
        // the target.
        return DefaultGroovyMethods.intersect((Iterable) target, (Iterable) args[0], (Closure) args[1]);
    }

    @Override
    public final Object doMethodInvoke(final Object target, final Object[] args) {
        final Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.intersect((Iterable) target, (Iterable) coercedArgs[0], (Closure) coercedArgs[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        final Class<?>[] parameters = {Iterable.class, Iterable.class, Closure.class};
        // Closure.class is what separates this overload from the Comparator variant, which has the
        // same name and the same first two parameter types.
        return MethodType.methodType(Collection.class, parameters);
    }
}
