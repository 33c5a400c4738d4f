/*
 * Routes a call on a Map receiver with two arguments to the static get(Map, Object, Object) of
 * DefaultGroovyMethods, and passes both arguments through uncast. The same method is also exposed
 * as a MethodHandle, which the static initializer resolves once and getTargetMethodHandle returns.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Meta method for DefaultGroovyMethods#get(Map, Object, Object)
 */
public class DgmClosure935 extends org.codehaus.groovy.reflection.GeneratedMetaMethod {
    @java.lang.Override
    public java.lang.Object invoke(java.lang.Object object, java.lang.Object[] args) {
        // Only the receiver is cast, so arguments of any type reach the target; a receiver that is
        // not a Map throws ClassCastException.
        return DefaultGroovyMethods.get((java.util.Map) object, args[0], args[1]);
    }

    @java.lang.Override
    public final java.lang.Object doMethodInvoke(java.lang.Object object, java.lang.Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.get((java.util.Map) object, argumentArray[0], argumentArray[1]);
    }

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "get", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType targetType() {
        Class<?>[] parameterArray = new Class<?>[] {
            java.util.Map.class,
            Object.class,
            Object.class
        };
        // findStatic matches return and parameter types exactly, so this must stay Object returned
        // from (Map, Object, Object), or the lookup fails at class initialization.
        return MethodType.methodType(Object.class, parameterArray);
    }

    @java.lang.Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    public DgmClosure935(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
}
