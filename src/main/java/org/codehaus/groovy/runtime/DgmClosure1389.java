/*
 * Exposes DefaultGroovyMethods.toTuple(Map.Entry) as a meta method on a map entry receiver that
 * returns a Tuple2. The static initializer caches a handle to that method for
 * getTargetMethodHandle, and both invoke paths call it directly with the receiver cast to
 * Map.Entry.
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
public class DgmClosure1389 extends GeneratedMetaMethod {
    // public static groovy.lang.Tuple2 toTuple(java.util.Map$Entry self)
    private static final MethodHandle TARGET;
    static {
      try {
        TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "toTuple", targetType());
      } catch (final Throwable t) {
        throw sneakyThrow(t);
      }
    }

    public DgmClosure1389(final String name, final CachedClass cachedClass, final Class declaringClass, final Class[] params) {
        super(name, cachedClass, declaringClass, params);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        coerceArgumentsToClasses(args);
        // The receiver is cast to Map.Entry, and a receiver of another type fails with
        // ClassCastException before toTuple is reached.
        return DefaultGroovyMethods.toTuple((java.util.Map.Entry) object);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.toTuple((java.util.Map.Entry) object); 
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
      return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T { 
      throw (T) t; 
    }

    // public static groovy.lang.Tuple2 toTuple(java.util.Map$Entry self)
    private static MethodType targetType() {
      final Class<?>[] params = new Class<?>[1];
      // Map.Entry.class is the nested interface written with a dot in source, while its binary
      // name uses a dollar sign, as in the signature comment above.
      params[0] = java.util.Map.Entry.class;
      return MethodType.methodType(groovy.lang.Tuple2.class, params);
    }
}
