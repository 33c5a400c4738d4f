/*
 * Connects a withReader call on an InputStream receiver to IOGroovyMethods.withReader, passing
 * args[0] as the closure and returning the Object result. The static initializer resolves a handle
 * with the same (InputStream, Closure) signature once for getTargetMethodHandle. Both direct
 * invoke paths catch every Throwable and throw it again, unchanged, through rethrow.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1581 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // This two-argument InputStream signature is distinct from both the Reader overload
            // and the three-argument one with a String, so the lookup finds exactly one method.
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class,"withReader", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1581(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        try {
            // Exactly one argument is expected; args[0] must be a Closure or the cast throws
            // ClassCastException.
            return IOGroovyMethods.withReader((InputStream)object, (Closure)args[0]);
        } catch (Throwable e) { throw rethrow(e); }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        try {
            // Coercion replaces the array before index 0 is read.
            argumentArray = coerceArgumentsToClasses(argumentArray);
            return IOGroovyMethods.withReader((InputStream)object, (Closure)argumentArray[0]);
        } catch (Throwable e) { throw rethrow(e); }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {InputStream.class, Closure.class};
        return MethodType.methodType(Object.class, parameters);
    }
}
