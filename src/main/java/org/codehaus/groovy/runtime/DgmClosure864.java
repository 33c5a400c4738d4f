/*
 * Routes calls to DefaultGroovyMethods.findAll(List) through the GeneratedMetaMethod interface.
 * The receiver is cast to List, no arguments are consumed, and the List result is returned; the
 * same method is also reachable as a handle via getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure864 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolved from DefaultGroovyMethods with the type built by targetType; a failure
            // aborts class initialization.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findAll", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure864(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // A non-List receiver fails the cast with ClassCastException, even if it is some other
        // Collection.
        return DefaultGroovyMethods.findAll((List<?>) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.findAll((List<?>) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {List.class};
        // Both parameter and return are List, the exact pair findStatic must find.
        return MethodType.methodType(List.class, parameters);
    }
}
