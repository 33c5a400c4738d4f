/*
 * Wraps DefaultGroovyMethods.disjoint that takes two Iterables as a GeneratedMetaMethod with one
 * call argument. A method handle typed with a primitive boolean result is resolved once at class
 * initialization for getTargetMethodHandle. invoke returns the target's boolean autoboxed, while
 * doMethodInvoke coerces the arguments first and maps the result to the shared Boolean constants.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure785 extends GeneratedMetaMethod {
    /**
     * Typed (Iterable, Iterable) returning primitive boolean, unlike the reference return types of
     * its sibling wrappers.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "disjoint", createMethodType());
        } catch (Throwable e) {
            // The throw keeps TARGET definitely assigned. A failed lookup aborts class
            // initialization.
            throw rethrow(e);
        }
    }
    public DgmClosure785(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    @Override
    public Object invoke(Object object, Object[] args) {
        // The boolean result is autoboxed here, and Boolean.valueOf also yields the cached
        // constants.
        return DefaultGroovyMethods.disjoint((java.lang.Iterable)object, (java.lang.Iterable)args[0]);
    }
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        // The argument is cast from the coerced array.
        final Object[] array = coerceArgumentsToClasses(argumentArray);
        final boolean ret = DefaultGroovyMethods.disjoint((java.lang.Iterable)object,((java.lang.Iterable)array[0]));
        // The primitive result is turned into Boolean.TRUE or Boolean.FALSE, so no new Boolean is
        // allocated.
        return ret ? Boolean.TRUE : Boolean.FALSE;
    }
    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static MethodType createMethodType() {
        final Class[] parameterArray = new Class[] { java.lang.Iterable.class, java.lang.Iterable.class };
        // boolean.class, not Boolean.class, must match the target's primitive return for
        // findStatic to succeed.
        return MethodType.methodType(boolean.class, parameterArray);
    }
}
