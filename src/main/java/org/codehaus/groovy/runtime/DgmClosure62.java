/*
 * Exposes ArrayGroovyMethods.column(float[][], int) as a meta method on two-dimensional float
 * arrays, returning a float[]. invoke and doMethodInvoke unbox the index argument to int before
 * calling. getTargetMethodHandle returns the handle looked up once at class load.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure62 extends GeneratedMetaMethod {
    public DgmClosure62(final String name, final CachedClass declaringClass, final Class answerClass, final Class[] parameterTypes) {
        super(name, declaringClass, answerClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // args[0] goes through DefaultTypeTransformation.intUnbox so the boxed index can be passed
        // where the target takes a primitive int.
        return ArrayGroovyMethods.column((float[][]) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        Object[] argClasses = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.column((float[][]) object, DefaultTypeTransformation.intUnbox(argClasses[0]));
    }

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                ArrayGroovyMethods.class,
                "column",
                targetType()
            );
        } catch (final Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T {
        throw (T) x;
    }

    private static MethodType targetType() {
        // Parameters float[][] then primitive int, with a float[] return, must exactly match
        // column, or findStatic fails while the class initializes.
        final Class<?>[] parameters = {float[][].class ,int.class};
        return MethodType.methodType(float[].class, parameters);
    }
}
