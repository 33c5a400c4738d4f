/*
 * Binds ArrayGroovyMethods.equals, which compares an Object array with a List and returns a
 * primitive boolean, into Groovy's meta-method dispatch. Both invoke paths cast the receiver array
 * and the List argument and call the helper directly. A method handle to it is resolved once at
 * class load.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Method dispatch for
 * {@link ArrayGroovyMethods#equals(Object[], java.util.List)}.
 */
public class DgmClosure135 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
              ArrayGroovyMethods.class, "equals",
              targetType());
        } catch (Throwable $ex) {
            throw sneakyThrow($ex);
        }
    }

    public DgmClosure135(String name, CachedClass cachedClass,
                         Class clazz, Class[] parameterTypes) {
        super(name, cachedClass, clazz, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The primitive boolean result is autoboxed to Boolean to fit the Object return type.
        return ArrayGroovyMethods.equals(((Object[]) object),
          ((List) args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The List is read from the coerced array, so the array is assigned back.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.equals(((Object[]) object),
          ((List) argumentArray[0]));
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException
    sneakyThrow(Throwable $ex) throws T { throw (T) $ex; }

    private static MethodType targetType() {
        Class<?>[] params = new Class<?>[] { Object[].class,
          List.class
        };
        // boolean.class, the primitive type, matches the helper's declared return type.
        return MethodType.methodType(boolean.class, params);
    }
}
