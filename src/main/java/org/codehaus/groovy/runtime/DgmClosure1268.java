/*
 * Exposes the DefaultGroovyMethods.shuffled overload that takes a List and a Random and returns a
 * List. The receiver becomes the first argument and args[0] the second. doMethodInvoke coerces the
 * arguments first, while invoke does not. TARGET, found at class initialisation, refers to the
 * same static method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Random;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1268 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "shuffled", signature());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1268(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // With too few arguments, reading args[0] throws ArrayIndexOutOfBoundsException, and a
        // non-Random element fails the cast.
        return DefaultGroovyMethods.shuffled((List) object, (Random) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] args = coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.shuffled((List) object, (Random) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast to T lets a checked lookup exception escape the static block as-is.
        throw (T) throwable;
    }

    private static MethodType signature() {
        Class<?>[] parameters = {List.class, Random.class};
        // The type is (List, Random)List. The parameter order must match the static method, or the
        // lookup fails.
        return MethodType.methodType(List.class, parameters);
    }
}
