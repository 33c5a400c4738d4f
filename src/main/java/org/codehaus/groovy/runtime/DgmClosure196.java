/*
 * Exposes ArrayGroovyMethods.getAt(byte[], IntRange) as a GeneratedMetaMethod, so a primitive byte
 * array receiver can be indexed by an IntRange held in arguments[0]. Both call paths cast and
 * delegate to the same static method, with doMethodInvoke coercing the array first. TARGET caches
 * a handle to that method, matched by the byte[] and IntRange parameters and the List return type.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure196 extends GeneratedMetaMethod {
    // handle for: ArrayGroovyMethods:getAt(byte[],IntRange)
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "getAt", targetMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure196(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The receiver must be a primitive byte[]; a Byte[] fails this cast with
        // ClassCastException, and so does any argument that is not an IntRange.
        return ArrayGroovyMethods.getAt((byte[]) object, (IntRange) arguments[0]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.getAt((byte[])object, (IntRange)arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static MethodType targetMethodType() {
        Class<?>[] parameters = new Class<?>[] {
            byte[].class,
            IntRange.class,
        };
        // The lookup requires List as the exact declared return type.
        return MethodType.methodType(List.class, parameters);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
