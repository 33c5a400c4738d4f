/*
 * Exposes the static ArrayGroovyMethods.partitionPoint(short[], IntRange, IntPredicate) returning
 * int as a meta method, testing a short array receiver with an int-based predicate; arguments[0]
 * is the IntRange and arguments[1] is the predicate. The handle is resolved once at class
 * initialization. invoke calls the method directly, and doMethodInvoke coerces the arguments
 * first.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.IntPredicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure387 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup()
                    .findStatic(ArrayGroovyMethods.class, "partitionPoint", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    public DgmClosure387(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.partitionPoint((short[]) object, (IntRange) arguments[0], (IntPredicate) arguments[1]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.partitionPoint((short[]) object, (IntRange) argumentArray[0], (IntPredicate) argumentArray[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable cause) throws T {
        // With erasure the cast does nothing at run time, and T is inferred as RuntimeException at
        // the call site, so checked exceptions from the lookup need no throws declaration.
        throw (T) cause;
    }

    private static MethodType targetType() {
        Class<?>[] targetParameters = {short[].class, IntRange.class, IntPredicate.class};
        // The int return type must match the target, because findStatic rejects any mismatch.
        return MethodType.methodType(int.class, targetParameters);
    }
}
