/*
 * Lets an Object[] receiver call the static ArrayGroovyMethods.first(Object[]) through
 * GeneratedMetaMethod. A MethodHandle to the same method is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure175 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // A failed lookup aborts class initialization, so TARGET is never left null.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "first", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure175(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // No try block here, so exceptions from first propagate directly. A String[] passes the
        // cast because arrays are covariant, but an int[] throws ClassCastException.
        return ArrayGroovyMethods.first((java.lang.Object[]) target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        coerceArgumentsToClasses(arguments);
        // args is not read after coercion, because first takes only the receiver.
        return ArrayGroovyMethods.first((java.lang.Object[]) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * In this file only the static block uses rethrow.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * findStatic needs an exact match: an Object return and a single Object[] parameter.
     */
    private static MethodType targetType() {
        return MethodType.methodType(
            java.lang.Object.class,
            new Class<?>[]{java.lang.Object[].class}
        );
    }
}
