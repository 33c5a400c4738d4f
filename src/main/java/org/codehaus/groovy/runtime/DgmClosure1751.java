/*
 * Lets a File receiver call the static ResourceGroovyMethods.traverse(File, Map) through
 * GeneratedMetaMethod, with the Map as its only argument. Both call paths return null, and a
 * MethodHandle to the same method is resolved once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1751 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The Map in targetType selects this overload rather than the Closure one.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "traverse", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1751(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            // args[0] must be a Map or null; a Closure here throws ClassCastException.
            ResourceGroovyMethods.traverse((java.io.File) target, (java.util.Map) args[0]);
            // traverse returns nothing, so null is returned instead.
            return null;

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        try {
            // Coercion comes before the cast, so the Map is read from the returned array.
            Object[] coercedArguments = coerceArgumentsToClasses(arguments);
            ResourceGroovyMethods.traverse((java.io.File) target, (java.util.Map) coercedArguments[0]);
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The original exception is rethrown unchanged, including checked ones.
        throw (T) t;
    }

    private static MethodType targetType() {
        // A void return with File and Map parameters must match traverse exactly for findStatic to
        // succeed.
        return MethodType.methodType(
            Void.TYPE,
            new Class<?>[]{java.io.File.class, java.util.Map.class}
        );
    }
}
