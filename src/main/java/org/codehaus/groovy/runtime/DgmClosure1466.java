/*
 * Exposes DefaultGroovyMethods.withIndex(Iterable, int) as a meta method returning a List. invoke
 * casts the receiver and unboxes the single argument directly, doMethodInvoke does so after
 * coerceArgumentsToClasses, and getTargetMethodHandle supplies the static handle resolved when the
 * class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1466 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // findStatic resolves exactly one overload from the Iterable, int signature. The
            // handle is static, so every instance shares it.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withIndex", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1466.rethrow(any);
        }
    }

    public DgmClosure1466(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] must hold a value that intUnbox can convert. A missing element throws
        // ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.withIndex((Iterable)object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        Object[] coercedArguments = coerceArgumentsToClasses(argume);
        return DefaultGroovyMethods.withIndex((Iterable)object, DefaultTypeTransformation.intUnbox(coercedArguments[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={Iterable.class, int.class};
        return MethodType.methodType(List.class, parameters);
    }
}
