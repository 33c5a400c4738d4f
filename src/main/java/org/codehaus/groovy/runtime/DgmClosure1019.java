/*
 * Exposes DefaultGroovyMethods.injectAll(Iterator, Closure) as a meta-method with an Iterator
 * receiver and one Closure argument. The static block resolves the matching MethodHandle once.
 * invoke and doMethodInvoke call injectAll directly, and getTargetMethodHandle returns the shared
 * handle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1019 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "injectAll", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1019(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Reads only args[0]. The result is returned as an Object, even though the lookup types
        // the target's return as Iterator.
        return DefaultGroovyMethods.injectAll((Iterator)object, (Closure)args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.injectAll((Iterator)object, (Closure)argumentArray[0]);
    }

    @Override
    public  MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType targetType() {
        Class<?>[] args = {Iterator.class, Closure.class};
        // findStatic matches return types exactly, so Iterator here must be the return type that
        // injectAll declares.
        return MethodType.methodType(java.util.Iterator.class, args);
    }
}
