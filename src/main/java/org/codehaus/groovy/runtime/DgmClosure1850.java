/*
 * Exposes StringGroovyMethods.eachLine(CharSequence, Closure) as a meta-method that returns
 * Object. The static handle resolved from methodType's signature is served by
 * getTargetMethodHandle. invoke and doMethodInvoke call eachLine directly inside a try that sends
 * any Throwable back out through rethrow.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1850 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "eachLine", methodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1850(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // invoke declares no checked exceptions, so the catch plus rethrow lets anything eachLine
        // throws, checked or not, reach the caller as the same object without wrapping.
        try {
            return StringGroovyMethods.eachLine((CharSequence) object, (Closure) args[0]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            // Coercion is inside the try as well, so its failures also leave through rethrow
            // unchanged.
            argumentArray = coerceArgumentsToClasses(argumentArray);
            return StringGroovyMethods.eachLine((CharSequence) object, (Closure) argumentArray[0]);
        } catch (Throwable t) {
            throw rethrow(t);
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

    private static MethodType methodType() {
        Class[] c = new Class[2];
        c[0] = CharSequence.class;
        c[1] = Closure.class;
        return MethodType.methodType(Object.class, c);
    }
}
