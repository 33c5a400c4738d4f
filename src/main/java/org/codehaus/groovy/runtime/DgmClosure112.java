/*
 * Exposes ArrayGroovyMethods.each for a boolean array receiver and a Consumer argument as a meta
 * method. Its declared result type is boolean[] itself. The handle resolved at class load and both
 * invoke paths reach the same static method, doMethodInvoke after coercing its argument array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure112 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "each", targetMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure112(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // The receiver is cast to the primitive boolean[] type, so a Boolean[] or a List receiver
        // fails with ClassCastException.
        return ArrayGroovyMethods.each(((boolean[]) object), (java.util.function.Consumer) arguments[0]);

    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.each(((boolean[]) object), (java.util.function.Consumer) argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }

    private static MethodType targetMethodType() {
        Class<?>[] parameterArray  = {boolean[].class, java.util.function.Consumer.class};
        // Using boolean[].class for both the result and the first parameter matches the declared
        // signature exactly, as findStatic requires.
        return MethodType.methodType(boolean[].class, parameterArray);
    }
}
