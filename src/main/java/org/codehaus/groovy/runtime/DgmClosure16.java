/*
 * Exposes the static ArrayGroovyMethods.asBoolean(double[]) as a meta-method whose receiver is a
 * double array and which takes no arguments. Both invoke paths call it directly.
 * getTargetMethodHandle returns a handle to it, resolved when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure16 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    public DgmClosure16(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The primitive boolean result is boxed to a Boolean to fit the Object return. A receiver
        // that is not a double[] fails the cast.
        return ArrayGroovyMethods.asBoolean((double[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.asBoolean((double[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "asBoolean", buildMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static<T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        Class<?>[] parameters = {double[].class};
        // findStatic matches exactly, so the boolean return and the double[] parameter here must
        // equal the target's declaration.
        return MethodType.methodType(boolean.class, parameters);
    }
}
