/*
 * Exposes StringGroovyMethods.asType(GString, Class) as a meta method on GString receivers, with
 * the target Class as its single argument. Both call paths pass the receiver and arguments[0] and
 * return the target's Object result. TARGET covers the same (GString, Class)Object signature.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.GString;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * {@link GeneratedMetaMethod} for {@link StringGroovyMethods#asType(GString, Class)}
 */
public class DgmClosure1829 extends GeneratedMetaMethod {
    public DgmClosure1829(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
     }

    @Override
    public Object invoke(final Object target, final Object[] arguments) {
        // No coercion happens here, so arguments[0] must already be a Class or null; anything else
        // throws ClassCastException.
        return StringGroovyMethods.asType((groovy.lang.GString) target, (java.lang.Class) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        // The coerced array is kept so that argumentArray[0] is read after coercion.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.asType((groovy.lang.GString) object, (java.lang.Class) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            TARGET = lookup.findStatic(StringGroovyMethods.class, "asType", DgmClosure1829.methodType());
        }
        catch (Throwable t) { throw sneakyThrow(t); }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType methodType() {
        final Class<?>[] parameters = { groovy.lang.GString.class, java.lang.Class.class };
        // Object.class matches the target's declared return type, and findStatic needs that type
        // exactly.
        return MethodType.methodType(Object.class, parameters );
    }
}
