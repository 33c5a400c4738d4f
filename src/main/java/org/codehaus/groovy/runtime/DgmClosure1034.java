/*
 * Exposes the interleave helper that takes an Iterator receiver and an Iterator argument and
 * returns an Iterator. The two reflective paths cast both values to Iterator and call the helper
 * directly, and getTargetMethodHandle hands out the equivalent handle, resolved once when the
 * class loads.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1034 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The two-Iterator type here selects the two-argument overload, while the
            // three-argument form with a boolean has its own adapter.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "interleave", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1034(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Passing an Iterable instead of an Iterator fails this cast, since no conversion happens
        // on this path.
        return DefaultGroovyMethods.interleave((Iterator) object, (Iterator) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.interleave((Iterator) object, (Iterator) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] arr = new Class<?>[2];
        arr[0] = Iterator.class;
        arr[1] = Iterator.class;
        return MethodType.methodType(Iterator.class, arr);
    }
}
