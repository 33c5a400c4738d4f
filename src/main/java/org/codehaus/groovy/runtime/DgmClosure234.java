/*
 * Exposes ArrayGroovyMethods.getIndices(char[]) as a meta method whose only input is the receiver.
 * The receiver is cast to char[] on both direct paths. A handle typed from char[] to IntRange is
 * looked up once at class load and returned from getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure234 extends GeneratedMetaMethod {
    /**
     * Shared across instances. It is set only when the static block completes, so a class that
     * loaded successfully always has a handle here.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            MethodHandles.Lookup lookup = MethodHandles.lookup();
            TARGET = lookup.findStatic(ArrayGroovyMethods.class, "getIndices", createMethodType());
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public DgmClosure234(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // A receiver of any other array type, such as String or byte[], fails this cast with
        // ClassCastException rather than reaching getIndices.
        return ArrayGroovyMethods.getIndices((char[])target);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.getIndices((char[])object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = { char[].class };

        return MethodType.methodType(IntRange.class, parameters);
    }
}
