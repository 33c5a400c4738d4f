/*
 * Wraps DefaultGroovyMethods.multiply(Iterable, Number), which returns a Collection, so
 * meta-method dispatch can call it with the Iterable as receiver and the Number as args[0]. invoke
 * forwards directly and doMethodInvoke forwards after coercion. getTargetMethodHandle supplies the
 * handle resolved in the static block.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#multiply(java.lang.Iterable, java.lang.Number)}
 */
public class dgm$1148 extends GeneratedMetaMethod {

  public dgm$1148(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    return DefaultGroovyMethods.multiply((Iterable) object, (Number) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    // args is reassigned to the coerced array, so the cast below sees the converted value, not the
    // caller's original.
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.multiply((Iterable) object, (Number) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "multiply", signature());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public MethodHandle getTargetMethodHandle() {
    return TARGET;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
    throw (T) throwable;
  }

  private static MethodType signature() {
    Class<?>[] cArg = new Class<?>[2];
    cArg[0] = Iterable.class;
    cArg[1] = Number.class;
    // The return type is part of the exact match: the handle is looked up as returning Collection,
    // not Iterable or List.
    return MethodType.methodType(Collection.class, cArg);
  }
}
