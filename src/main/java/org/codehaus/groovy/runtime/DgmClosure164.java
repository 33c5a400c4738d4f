/*
 * Exposes ArrayGroovyMethods.findResult(Object[], Closure) as a meta method on object arrays,
 * returning whatever the target returns. The handle looked up once at class initialization is
 * given out by getTargetMethodHandle. Meanwhile invoke and doMethodInvoke call the target
 * directly, the latter after inherited coercion.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure164 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findResult", buildMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure164(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // The receiver is cast to Object[], so a primitive array such as int[] fails with
        // ClassCastException. There is no try block, so any exception from findResult propagates
        // unchanged.
        return ArrayGroovyMethods.findResult((Object[]) object, (Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.findResult((Object[]) object, (Closure) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType buildMethodType() {
        Class<?>[] params = new Class<?>[]{Object[].class, Closure.class};
        // The Object return type and Object[] receiver must match the target exactly for
        // findStatic to succeed.
        return MethodType.methodType(Object.class, params);
    }

}
