/*
 * Maps the metaclass method inspect onto the helper of that name, which takes only the receiver
 * and returns a String. Neither invoke path passes entries of the argument array to the helper,
 * since it has no parameter beyond the receiver.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1029 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "inspect", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1029(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.inspect(object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // The receiver is passed uncast as Object, so this adapter accepts any object type.
        return DefaultGroovyMethods.inspect(object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // This is a one-slot array because the receiver is the only parameter, matching
        // inspect(Object)String.
        Class<?>[] arr = new Class<?>[1];
        arr[0] = Object.class;
        return MethodType.methodType(String.class, arr);
    }
}
