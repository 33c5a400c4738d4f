/*
 * Wraps DefaultGroovyMethods.or(Boolean, Boolean) as a meta method that takes a Boolean receiver
 * and a Boolean in args[0]. invoke calls the static method directly, and doMethodInvoke does the
 * same after passing args through coerceArgumentsToClasses. getTargetMethodHandle supplies the
 * handle resolved at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#or(java.lang.Boolean, java.lang.Boolean)}
 */
public class dgm$1155 extends GeneratedMetaMethod {

  public dgm$1155(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // Boolean.TRUE and Boolean.FALSE pass the casts, but a String such as "true" throws
    // ClassCastException, since this path does no conversion.
    return DefaultGroovyMethods.or((Boolean) object, (Boolean) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.or((Boolean) object, (Boolean) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "or", signature());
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
    cArg[0] = Boolean.class;
    cArg[1] = Boolean.class;
    // Boolean.class is the return type, so the handle yields the wrapper, not a primitive boolean.
    return MethodType.methodType(Boolean.class, cArg);
  }
}
