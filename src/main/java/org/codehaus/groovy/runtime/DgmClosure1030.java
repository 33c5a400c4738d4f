/*
 * Adapts the intdiv helper for a Character receiver divided by a Character argument, which returns
 * a Number. Both reflective paths cast the receiver and the argument to Character and call the
 * helper directly, and getTargetMethodHandle returns a handle looked up with that exact pairing.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1030 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // Several intdiv overloads share this name, so the (Character, Character)Number type
            // picks this one, and a wrong return type would also fail the lookup.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "intdiv", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1030(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.intdiv((Character) object, (Character) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // Passing a Number argument fails the Character cast here, because a separate adapter
        // handles the Character-by-Number pairing.
        return DefaultGroovyMethods.intdiv((Character) object, (Character) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] arr = new Class<?>[2];
        arr[0] = Character.class;
        arr[1] = Character.class;
        return MethodType.methodType(Number.class, arr);
    }
}
