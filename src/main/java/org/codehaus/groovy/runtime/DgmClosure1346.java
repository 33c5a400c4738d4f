/*
 * Binds the toCurrencyString overload that takes a Number and a Locale and returns a String into
 * Groovy's meta-method dispatch. Both invoke paths cast the receiver and the single argument and
 * call the helper directly. A method handle to this overload is resolved once when the class
 * loads.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Locale;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Method dispatch for
 * {@link DefaultGroovyMethods#toCurrencyString(Number, java.util.Locale)}.
 */
public class DgmClosure1346 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
              DefaultGroovyMethods.class, "toCurrencyString",
              targetType());
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    public DgmClosure1346(String name,
                          CachedClass cachedClass,
                          Class clazz,
                          Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] is cast to Locale; a null argument passes the cast unchanged.
        return DefaultGroovyMethods.toCurrencyString(((Number) object),
          ((Locale) args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Unlike the one-argument variants, the coerced array is assigned back here, because the
        // Locale is read from it.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.toCurrencyString(((Number) object),
          ((Locale) argumentArray[0]));
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException
    sneakyThrow(Throwable $ex) throws T { throw (T) $ex; }

    private static MethodType targetType() {
        Class<?>[] params = new Class<?>[] { Number.class,
          Locale.class
        };
        // The two-parameter list selects the Locale overload of toCurrencyString.
        return MethodType.methodType(String.class, params);
    }
}
