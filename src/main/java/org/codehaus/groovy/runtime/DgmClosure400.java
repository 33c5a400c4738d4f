/*
 * Exposes the putAt overload that takes an int[] receiver, an IntRange and an int[] as a
 * meta-method. Both invoke paths call it directly and return null, and getTargetMethodHandle
 * returns a handle resolved once in the static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure400 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static  {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                ArrayGroovyMethods.class,
                "putAt",
                targetType()
            );
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure400(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        ArrayGroovyMethods.putAt((int[]) object,(groovy.lang.IntRange) arguments[0],(int[]) arguments[1]);
        // The target is void, so the meta-method reports null as its result.
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Unlike invoke, this path coerces the raw arguments first, but the casts that follow
        // still throw ClassCastException if a coerced value has another type.
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        ArrayGroovyMethods.putAt((int[]) object,(groovy.lang.IntRange) arguments[0],(int[]) arguments[1]);
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static MethodType targetType() {
        final Class<?>[] args = new Class<?>[3];
        args[0] = int[].class; args[1] = groovy.lang.IntRange.class; args[2] = int[].class;
        // findStatic needs this to match the declared signature exactly, void return included, or
        // the lookup fails and the class cannot initialize.
        return MethodType.methodType(void.class, args);
    }
}
