/*
 * Wraps the DefaultGroovyMethods union overload declared on two Collections, which returns a
 * Collection, as a GeneratedMetaMethod. The receiver and arguments[0] are both cast to Collection.
 * The same target can be reached reflectively or through the MethodHandle cached in a static
 * field.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1410 extends GeneratedMetaMethod {
    public DgmClosure1410(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.union((Collection) object, (Collection) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.union((Collection) object, (Collection) argumentArray[0]);
    }

    /**
     * Shared by all instances and assigned exactly once; if the lookup throws, class
     * initialization fails, so a loaded class holds a resolved handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            MethodHandle mh = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "union", targetType());
            TARGET = mh;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static java.lang.invoke.MethodType targetType() {
        final java.lang.Class[] args = new java.lang.Class[2];
        args[0] = Collection.class;
        args[1] = Collection.class;
        // The two Collection parameter types keep this handle apart from the Iterable overload
        // bound in DgmClosure1409.
        return java.lang.invoke.MethodType.methodType(Collection.class, args);
    }
}
