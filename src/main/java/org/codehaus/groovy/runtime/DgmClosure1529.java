/*
 * Presents IOGroovyMethods.eachObject(ObjectInputStream, Closure) as a meta method. The static
 * initializer resolves a MethodHandle typed with a void return, and getTargetMethodHandle returns
 * it. Because the target returns nothing, invoke and doMethodInvoke make the direct call inside
 * try and then return null. doMethodInvoke coerces arguments first, and any throwable is rethrown
 * as it is.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.ObjectInputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for the IOGroovyMethods#eachObject(ObjectInputStream, Closure) method.
 */
public class DgmClosure1529 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "eachObject", createTargetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1529(String name, final CachedClass cachedClass, final Class declaringClass,
                                   final Class[] paramClasses) {
        super(name, cachedClass, declaringClass, paramClasses);
    }

    @Override
    public Object invoke(final Object o, final Object[] objects) {
        try {
            // The call yields no value, so it is not returned here; the method falls through to
            // return null below.
            IOGroovyMethods.eachObject((ObjectInputStream) o, (Closure) objects[0]);
        } catch (Throwable t) {
            throw rethrow(t);
        }
        // Null is returned only once eachObject completes, since a throwable exits through rethrow
        // first.
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object o, Object[] args) {
        try {
            args = coerceArgumentsToClasses(args);
            IOGroovyMethods.eachObject(
                    (ObjectInputStream) o, (Closure) args[0]
            );
        } catch (Throwable t) {
            throw rethrow(t);
        }
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }

    private static MethodType createTargetType() {
        Class<?>[] parameters = {ObjectInputStream.class, Closure.class};
        // void.class because findStatic needs the exact return type of the target, which the
        // invoke paths treat as producing no result.
        return MethodType.methodType(void.class, parameters);
    }
}
