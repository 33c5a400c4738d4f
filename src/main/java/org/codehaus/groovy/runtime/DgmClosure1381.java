/*
 * Exposes the static DefaultGroovyMethods.toSorted(Map, Comparator) as a meta method whose
 * receiver is the map and whose single argument is the comparator. A method handle for that exact
 * signature is resolved once when the class initializes and is returned by getTargetMethodHandle,
 * while both invoke paths call the static method directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A compiler generated MetaMethod.
 * <p>
 * This MetaMethod will not invoke reflectively.
 */
public class DgmClosure1381 extends GeneratedMetaMethod {
    // public static java.util.Map toSorted(java.util.Map m, java.util.Comparator c)
    private static final MethodHandle TARGET;
    static {
      try {
        // findStatic matches the name and the MethodType exactly, so a signature mismatch in
        // targetType makes class initialization fail.
        TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "toSorted", targetType());
      } catch (final Throwable t) {
        throw sneakyThrow(t);
      }
    }

    public DgmClosure1381(final String name, final CachedClass cachedClass, final Class declaringClass, final Class[] params) {
        super(name, cachedClass, declaringClass, params);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        // The comparator is read from the coerced array rather than from args, so any conversion
        // made by coerceArgumentsToClasses is what toSorted receives.
        final Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.toSorted((Map) object, (java.util.Comparator) coercedArgs[0]);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.toSorted((Map) object, (java.util.Comparator) args[0]); 
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
      return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T { 
      throw (T) t; 
    }

    // public static java.util.Map toSorted(java.util.Map m, java.util.Comparator c)
    private static MethodType targetType() {
      final Class<?>[] params = new Class<?>[2];
      params[0] = java.util.Map.class;
      params[1] = java.util.Comparator.class;
      return MethodType.methodType(java.util.Map.class, params);
    }
}
