/*
 * Binds the static tapEvery helper, which takes an Iterator, an int and a Closure and returns an
 * Iterator, into Groovy's meta-method dispatch. Both invoke and doMethodInvoke cast the receiver
 * and arguments and call the helper directly. A method handle to the same helper is resolved once
 * at class load and returned by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * Method dispatch for
 * {@link DefaultGroovyMethods#tapEvery(Iterator, int, Closure)}.
 */
public class DgmClosure1340 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic needs the exact signature built by targetType, including the primitive
            // int; a mismatch throws here and the catch rethrows it, so class initialization
            // fails.
            TARGET = MethodHandles.lookup().findStatic(
              DefaultGroovyMethods.class, "tapEvery",
              targetType());
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    public DgmClosure1340(String name, CachedClass cachedClass,
                          Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] is unboxed to the primitive int parameter and args[1] is cast to Closure.
        return DefaultGroovyMethods.tapEvery(((Iterator) object),
          DefaultTypeTransformation.intUnbox(args[0]),
          ((Closure) args[1]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The coerced array replaces the caller's array, so the unboxing and cast below read the
        // converted values.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.tapEvery(((Iterator) object),
          DefaultTypeTransformation.intUnbox(argumentArray[0]),
          ((Closure) argumentArray[1]));
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException
    sneakyThrow(Throwable $ex) throws T { throw (T) $ex; }

    private static MethodType targetType() {
        Class<?>[] params = new Class<?>[] { Iterator.class,
          int.class,
          Closure.class
        };
        return MethodType.methodType(Iterator.class, params);
    }
}
