/*
 * Exposes putAt on a StringBuffer receiver with an IntRange index and a value of any type through
 * StringGroovyMethods.putAt(StringBuffer, IntRange, Object). The handle built in the static block
 * backs getTargetMethodHandle. invoke and doMethodInvoke both call putAt and return null because
 * it is void.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.IntRange;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1932 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic (
                StringGroovyMethods.class,
                "putAt",
                targetType ()
            );
        } catch (Throwable t) {
            throw sneakyThrow (t);
        }
    }

    public DgmClosure1932(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // An EmptyRange index fails this IntRange cast; the EmptyRange overload is dispatched by
        // DgmClosure1931 instead.
        StringGroovyMethods.putAt((StringBuffer) object, (IntRange) args [0], args [1]);

        // There is no value from the void target to pass back, so the dispatch result is null.
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        StringGroovyMethods.putAt((StringBuffer) object, (IntRange) arguments [0], arguments [1]);
        
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle () {
        return TARGET;
    }

    @SuppressWarnings ( { "unchecked", "UnusedDeclaration" } )
    private static <T extends Throwable> RuntimeException sneakyThrow (Throwable t) throws T {
        throw (T) t;
    }

    /**
     * (StringBuffer, IntRange, Object) returning void; the IntRange parameter is what separates
     * this lookup from the EmptyRange overload.
     */
    private static MethodType targetType () {
        return MethodType.methodType (
            void.class,
            StringBuffer.class,
            IntRange.class,
            Object.class
        );
    }
}
