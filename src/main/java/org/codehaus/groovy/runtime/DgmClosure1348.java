/*
 * Binds the static toFloat helper, which converts a Number to a boxed Float, into Groovy's
 * meta-method dispatch. invoke and doMethodInvoke cast the receiver and call the helper directly.
 * A matching method handle is looked up once during static initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Method dispatch for
 * {@link DefaultGroovyMethods#toFloat(Number)}.
 */
public class DgmClosure1348 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolution runs once, when the class initializes; a failure here stops the class
            // from initializing at all.
            TARGET = MethodHandles.lookup().findStatic(
              DefaultGroovyMethods.class, "toFloat",
              targetType());
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    public DgmClosure1348(String name, CachedClass cachedClass,
                          Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.toFloat(((Number) object));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.toFloat(((Number) object));
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException
    sneakyThrow(Throwable $ex) throws T { throw (T) $ex; }

    private static MethodType targetType() {
        Class<?>[] params = new Class<?>[] { Number.class };
        // Float, the boxed type, is the declared return type that the lookup must match.
        return MethodType.methodType(Float.class, params);
    }
}
