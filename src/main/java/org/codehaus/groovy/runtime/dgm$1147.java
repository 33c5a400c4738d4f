/*
 * Routes meta-method calls for DefaultGroovyMethods.multiply(BigDecimal, BigInteger) to the static
 * helper. isValidMethod decides applicability from the first parameter's CachedClass, and
 * doMethodInvoke converts args[0] with that same CachedClass before casting. getTargetMethodHandle
 * returns the handle resolved when the class loads.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.math.BigDecimal;
import java.math.BigInteger;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#multiply(java.math.BigDecimal, java.math.BigInteger)}
 */
public class dgm$1147 extends GeneratedMetaMethod {

  public dgm$1147(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    return DefaultGroovyMethods.multiply((BigDecimal) object, (BigInteger) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    // Only the single argument is coerced, not the whole array, and any extra elements in args are
    // ignored.
    return DefaultGroovyMethods.multiply((BigDecimal) object, (BigInteger) getParameterTypes()[0].coerceArgument(args[0])
    );
  }

  @Override
  public boolean isValidMethod(final Class[] args) {
    // True when no argument classes are given; otherwise the answer depends only on args[0],
    // checked against the declared BigInteger parameter.
    return args == null || (getParameterTypes()[0].isAssignableFrom(args[0]));
  }

  private static final MethodHandle TARGET;

  static {
    try {
      // Resolution happens once, when the class initializes, and every instance shares the handle
      // through the static field.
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
    cArg[0] = BigDecimal.class;
    cArg[1] = BigInteger.class;
    return MethodType.methodType(Number.class, cArg);
  }
}
