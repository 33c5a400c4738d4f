/*
 * Wraps the static DefaultGroovyMethods.putAt(Map, Object, Object) as a GeneratedMetaMethod, with
 * invoke, doMethodInvoke and a method handle resolved once at class initialization. The receiver
 * is cast to Map, and the first two arguments are forwarded uncast as key and value. The target's
 * Object result is returned from both paths.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1216 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "putAt", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1216(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    
    public Object invoke(Object object, Object[] args) {
        // args must hold at least two elements. A one-element array throws
        // ArrayIndexOutOfBoundsException before putAt runs.
        return DefaultGroovyMethods.putAt((Map)object, args[0], args[1]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.putAt((Map)object, argumentArray[0], argumentArray[1]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * This is here to make the compiler happy, since it doesn't understand the throws clause on Throwable.
     */
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        // The untyped Object key distinguishes this lookup from the putAt(Map, String, Object)
        // variant of the same name.
        Class[] parameters = new Class[] {
            Map.class,
            Object.class,
            Object.class
        };
        return MethodType.methodType(Object.class, parameters);
    }
}
