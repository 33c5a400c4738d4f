/*
 * Adapts the static getAt helper taking a List receiver and a Collection of indices into a meta
 * method. A handle resolved once at class load mirrors the direct calls made by invoke and
 * doMethodInvoke.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta methods calling {@link DefaultGroovyMethods#getAt(java.util.List, java.util.Collection)}.
 */
public class DgmClosure951 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The required type is (List,Collection)List. It differs from the ListWithDefault
            // overload only in the receiver type, so the lookup binds exactly this variant.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "getAt", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure951(final String name, final CachedClass cachedClass, final Class returnClass, final Class[] parameters) {
        super(name, cachedClass, returnClass, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // A receiver that is not a List throws ClassCastException, as does a first argument that
        // is not a Collection. At least one argument must be present.
        return DefaultGroovyMethods.getAt((java.util.List) object, (java.util.Collection) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.getAt((java.util.List) object, (java.util.Collection) arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The throw statement itself always raises the passed Throwable, so the RuntimeException
        // return type is never actually produced.
        throw (T) thrown;
    }

    private static MethodType targetType() {
        return MethodType.methodType(
                java.util.List.class,
                new Class[]{
                        java.util.List.class,
                        java.util.Collection.class
                }
        );
    }
}
