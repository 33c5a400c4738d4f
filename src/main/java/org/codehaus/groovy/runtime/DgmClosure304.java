/*
 * Exposes ArrayGroovyMethods.iterator for an object array as a no-argument meta method that
 * returns an Iterator. The handle is resolved once when the class initialises and returned by
 * getTargetMethodHandle. invoke and doMethodInvoke cast the receiver and call iterator directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure304 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "iterator", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure304(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, Object[] arguments) {
        // The receiver must be an array of references; passing a primitive array such as an int[]
        // throws a ClassCastException.
        return ArrayGroovyMethods.iterator((Object[]) object);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.iterator((Object[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        final Class<?>[] params = { Object[].class };
        // Iterator.class as the return type is part of the exact signature that findStatic
        // matches.
        return MethodType.methodType(Iterator.class, params);
    }

}
