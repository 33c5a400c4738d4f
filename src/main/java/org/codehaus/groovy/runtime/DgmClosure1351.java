/*
 * Binds the toImmutableSet overload that takes an Iterable and returns a Set into Groovy's
 * meta-method dispatch. Both invoke paths cast the receiver and call the helper directly. A method
 * handle to the same overload is resolved once when the class loads.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Method dispatch for
 * {@link DefaultGroovyMethods#toImmutableSet(Iterable)}.
 */
public class DgmClosure1351 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The name alone could match both the Iterable and the Iterator overloads; targetType
            // fixes the lookup to Iterable.
            TARGET = MethodHandles.lookup().findStatic(
              DefaultGroovyMethods.class, "toImmutableSet",
              targetType());
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    public DgmClosure1351(String name, CachedClass cachedClass,
                          Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.toImmutableSet(((Iterable) object));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        // The helper takes nothing beyond the receiver, so the coercion result is dropped.
        return DefaultGroovyMethods.toImmutableSet(((Iterable) object));
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException
    sneakyThrow(Throwable $ex) throws T { throw (T) $ex; }

    private static MethodType targetType() {
        Class<?>[] params = new Class<?>[] { Iterable.class };
        return MethodType.methodType(Set.class, params);
    }
}
