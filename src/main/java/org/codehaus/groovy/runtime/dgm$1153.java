/*
 * Adapts DefaultGroovyMethods.next(Number) to meta-method dispatch: the Number receiver is cast
 * and passed as the single parameter, and the result comes back as a Number. TARGET keeps a handle
 * to that method, found once in the static block.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#next(java.lang.Number)}
 */
public class dgm$1153 extends GeneratedMetaMethod {

  public dgm$1153(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // Any Number subtype passes the cast, for example an Integer or a BigDecimal; a Character
    // receiver does not and throws ClassCastException.
    return DefaultGroovyMethods.next((Number) object);
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.next((Number) object);
  }

  private static final MethodHandle TARGET;

  static {
    try {
      // If the lookup fails, rethrow throws the original Throwable unchanged rather than wrapping
      // it.
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "next", signature());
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
    Class<?>[] cArg = new Class<?>[1];
    cArg[0] = Number.class;
    return MethodType.methodType(Number.class, cArg);
  }
}
