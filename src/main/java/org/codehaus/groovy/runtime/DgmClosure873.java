/*
 * Dispatches a metaclass call to DefaultGroovyMethods.findAll(Set, Closure), which returns a Set.
 * The class initializer resolves the matching static handle for getTargetMethodHandle. invoke
 * casts and forwards the raw arguments, and doMethodInvoke does the same after passing them
 * through coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure873 extends GeneratedMetaMethod {


    private static final MethodHandle TARGET;
    static {
        try {
            // Resolving in a static block means the reflective lookup runs once per class
            // initialization, not on every call.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findAll", targetType());
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure873(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] argumentArray) {
        // argumentArray must hold at least one element, and that element must be a Closure or
        // null, or the cast throws.
        return DefaultGroovyMethods.findAll((Set) object, (Closure<Boolean>) argumentArray[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.findAll((Set) object, (Closure<Boolean>) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType targetType() {
        final Class<?>[] pType = new Class[]{Set.class, Closure.class};
        return MethodType.methodType(Set.class, pType);
    }
}
