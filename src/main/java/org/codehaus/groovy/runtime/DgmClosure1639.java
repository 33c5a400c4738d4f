/*
 * Exposes the withWriter overload on Process that takes a Charset before the Closure, as a meta
 * method. A handle to it is resolved once in the static block and handed out by
 * getTargetMethodHandle. Both invoke paths call the target directly and return null since it is
 * void.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.nio.charset.Charset;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1639 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ProcessGroovyMethods.class, "withWriter", buildMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1639(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // Argument order follows the target: args[0] is the Charset and args[1] the Closure, so
        // swapped arguments fail with ClassCastException.
        ProcessGroovyMethods.withWriter((Process)object, (Charset) args[0], (Closure) args[1]);
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        ProcessGroovyMethods.withWriter((Process)object, (Charset) arguments[0], (Closure) arguments[1]);
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType buildMethodType() {
        // The parameter order here must match the target's declaration, otherwise findStatic finds
        // no method.
        Class<?>[] params = new Class<?>[]{Process.class, Charset.class, Closure.class};
        return MethodType.methodType(void.class, params);
    }

}
