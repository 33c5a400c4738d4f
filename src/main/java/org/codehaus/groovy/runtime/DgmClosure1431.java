/*
 * Exposes DefaultGroovyMethods.unique(List, Closure) as a GeneratedMetaMethod. invoke casts the
 * receiver to List and arguments[0] to Closure, and doMethodInvoke does so after
 * coerceArgumentsToClasses. TARGET is a handle to that static method, resolved once when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1431 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "unique", buildMethodType());
        } catch (Throwable t) {
            // Lookup errors propagate unwrapped through sneakyThrow, so the class fails to
            // initialize.
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1431(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.unique(
             (List) object,
             (Closure) arguments[0]
        );
    }

    /**
     * Final, so no subclass override can skip the coercion step before the call.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.unique(
             (List) object,
             (Closure) arguments[0]
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    /**
     * These parameter types and the List return type select the List overload.
     */
    private static MethodType buildMethodType() {
        Class<?>[] parameters = {List.class,Closure.class};
        return MethodType.methodType(List.class, parameters);
    }
}
