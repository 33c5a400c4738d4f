/*
 * Exposes ArrayGroovyMethods.each(float[], Consumer) as a meta-method whose receiver is a float
 * array and whose single argument is a Consumer. The static block resolves a MethodHandle that
 * returns float[], once. invoke and doMethodInvoke call each directly, and getTargetMethodHandle
 * hands out the shared handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure102 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.ArrayGroovyMethods.class, "each", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure102(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver must be exactly a float[]; any other primitive or boxed array fails the
        // cast.
        return org.codehaus.groovy.runtime.ArrayGroovyMethods.each((float[])object, (java.util.function.Consumer)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

        return org.codehaus.groovy.runtime.ArrayGroovyMethods.each((float[])object, (java.util.function.Consumer)argumentArray[0]);
    }

    @Override
    public  MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Both the receiver and the return type are float[], so the handle's type is (float[],
     * Consumer)float[].
     */
    private static MethodType targetType() {
        Class<?>[] args = {float[].class, java.util.function.Consumer.class};
        return MethodType.methodType(float[].class, args);
    }
}
