/*
 * Exposes DefaultGroovyMethods.shuffle for a List receiver with no further arguments as a meta
 * method. The list is passed straight to the static method, and both call paths return null
 * because the target's return type is void. TARGET is found at class load using the signature
 * built below.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1265 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "shuffle", signature());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1265(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // A receiver that is not a List fails the cast with ClassCastException.
        DefaultGroovyMethods.shuffle((List) object);
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The coerced array is discarded, because the target takes only the receiver and nothing
        // in argumentArray is read.
        coerceArgumentsToClasses(argumentArray);

        DefaultGroovyMethods.shuffle((List) object);
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        // A single List parameter selects the shuffle overload without a Random. The overload with
        // a Random is bound in DgmClosure1266.
        Class<?>[] parameters = {List.class};
        return MethodType.methodType(void.class, parameters);
    }
}
