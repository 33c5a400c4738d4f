/*
 * Exposes DefaultGroovyMethods.toSpreadMap(Iterable) as a meta method that takes no arguments
 * beyond its Iterable receiver. A handle to the static method is resolved once at class
 * initialization and served by getTargetMethodHandle, while the two invoke methods call it
 * directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A compiler generated MetaMethod.
 * <p>
 * This MetaMethod will not invoke reflectively.
 */
public class DgmClosure1383 extends GeneratedMetaMethod {
    // public static groovy.lang.SpreadMap toSpreadMap(java.lang.Iterable self)
    private static final MethodHandle TARGET;
    static {
      try {
        TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "toSpreadMap", targetType());
      } catch (final Throwable t) {
        // A lookup failure thrown here aborts class initialization, so the class is never usable
        // with TARGET unset.
        throw sneakyThrow(t);
      }
    }

    public DgmClosure1383(final String name, final CachedClass cachedClass, final Class declaringClass, final Class[] params) {
        super(name, cachedClass, declaringClass, params);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.toSpreadMap((java.lang.Iterable) object);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Unlike doMethodInvoke, this path skips argument coercion, and a receiver that is not an
        // Iterable fails with ClassCastException at the cast.
        return DefaultGroovyMethods.toSpreadMap((java.lang.Iterable) object); 
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
      return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T { 
      throw (T) t; 
    }

    // public static groovy.lang.SpreadMap toSpreadMap(java.lang.Iterable self)
    private static MethodType targetType() {
      // The single parameter is the receiver type, paired with SpreadMap as the return type.
      final Class<?>[] params = new Class<?>[1];
      params[0] = java.lang.Iterable.class;
      return MethodType.methodType(groovy.lang.SpreadMap.class, params);
    }
}
