/*
 * Exposes the static ArrayGroovyMethods.partitionPoint(float[], DoublePredicate) returning int as
 * a meta method; the receiver is the float array and arguments[0] is the predicate. Both call
 * paths invoke the static method directly, and TARGET holds the same method as a handle resolved
 * once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.DoublePredicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure376 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "partitionPoint", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    public DgmClosure376(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.partitionPoint((float[]) object, (DoublePredicate) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.partitionPoint((float[]) object, (DoublePredicate) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
        throw (T) cause;
    }

    private static MethodType targetType() {
        // The float array is paired with a DoublePredicate, not a float-based one. The types here
        // must match the target's declaration exactly, or findStatic throws and the class fails to
        // initialize.
        Class<?>[] targetParameters = {float[].class, DoublePredicate.class};
        return MethodType.methodType(int.class, targetParameters);
    }
}
