/*
 * Wraps ArrayGroovyMethods.each over a float[] with a Closure as a meta-method returning the
 * float[]. Both call paths cast their inputs and call the static method, while the handle from
 * getTargetMethodHandle refers to the same method and is looked up once when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure101 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "each", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure101(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // A receiver that is not a float[], such as a double[], fails this cast with
        // ClassCastException.
        return ArrayGroovyMethods.each((float[]) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.each((float[]) object, (Closure) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType targetType() {
        // The (float[], Closure) parameter types pick this each overload from its siblings for the
        // other array types.
        final Class<?>[] parameters = new Class<?>[] {float[].class, Closure.class};
        return MethodType.methodType(float[].class, parameters);
    }
}
