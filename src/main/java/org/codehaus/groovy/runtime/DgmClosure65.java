/*
 * Exposes ArrayGroovyMethods.contains(byte[], Object) as a meta-method on a byte array receiver
 * that takes one argument. Unlike the no-argument cases, doMethodInvoke passes on the first
 * element of the coerced array, while invoke passes args[0] as given. The static TARGET handle
 * covers the same method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure65 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "contains", signature());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure65(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] args) {
        // The boolean result is autoboxed to Boolean, and an empty args array throws
        // ArrayIndexOutOfBoundsException.
        return ArrayGroovyMethods.contains(((byte[]) object), args[0]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] args = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.contains(((byte[]) object), args[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        Class<?>[] parameters = {byte[].class, Object.class};
        // The primitive boolean return must be given as boolean.class, not Boolean.class, for
        // findStatic to match.
        return MethodType.methodType(boolean.class, parameters);
    }

}
