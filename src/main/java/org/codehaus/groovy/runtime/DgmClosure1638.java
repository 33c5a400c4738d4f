/*
 * Exposes the Closure-only overload of ProcessGroovyMethods.withWriter as a meta method on
 * Process, returning null because the target is void. The handle resolved once at class
 * initialization is what getTargetMethodHandle returns. invoke calls the target with raw arguments
 * and doMethodInvoke after the inherited coercion.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1638 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // withWriter is overloaded; the MethodType of (Process, Closure) returning void picks
            // this variant.
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "withWriter", buildMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1638(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // A receiver that is not a Process fails the cast with ClassCastException.
        ProcessGroovyMethods.withWriter((Process)object, (Closure) args[0]);
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        ProcessGroovyMethods.withWriter((Process)object, (Closure) arguments[0]);
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // This never returns normally; its RuntimeException return type only lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }

    private static MethodType buildMethodType() {
        Class<?>[] params = new Class<?>[]{Process.class, Closure.class};
        return MethodType.methodType(void.class, params);
    }

}
