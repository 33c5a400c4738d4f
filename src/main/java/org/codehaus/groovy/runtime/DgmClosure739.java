/*
 * Routes calls to the one-argument collectMany(Iterable), which returns List, through a
 * GeneratedMetaMethod. Only the receiver is passed, cast to Iterable; doMethodInvoke still runs
 * the inherited coercion before the call. A MethodHandle for the same overload is resolved once at
 * class initialization and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure739 extends GeneratedMetaMethod {

    public DgmClosure739(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        // The arguments array is never read, so its length does not matter here.
        return DefaultGroovyMethods.collectMany((Iterable) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.collectMany((Iterable) object);
    }


    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collectMany", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // With a single parameter type, findStatic picks the overload that takes only an Iterable.
        Class<?>[] paramTypes = {Iterable.class};
        return MethodType.methodType(List.class, paramTypes);
    }
}
