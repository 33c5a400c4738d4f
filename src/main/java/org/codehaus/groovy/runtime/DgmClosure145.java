/*
 * Exposes ArrayGroovyMethods.every(int[], IntPredicate) as a GeneratedMetaMethod. The receiver
 * must be an int[] and the first argument an IntPredicate. The static method is called directly,
 * and its primitive boolean result is autoboxed to Boolean for the Object return type. A handle to
 * the same method is resolved once in the static initializer and returned by
 * getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.IntPredicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure145 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "every", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure145(String name, CachedClass declaringClazz, Class returnType, Class[] parameters) {
        super(name, declaringClazz, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Only an int[] receiver works here; an Integer[] or a long[] fails the cast with
        // ClassCastException.
        return ArrayGroovyMethods.every((int[])object, (IntPredicate)arguments[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.every((int[])object, (IntPredicate)argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType targetType() {
        return MethodType.methodType(boolean.class, int[].class, IntPredicate.class);
    }
}
