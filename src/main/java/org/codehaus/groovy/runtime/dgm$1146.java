/*
 * Dispatches DefaultGroovyMethods.multiply(BigDecimal, Double). doMethodInvoke coerces only
 * args[0] through the first parameter's CachedClass, and isValidMethod limits applicability to
 * argument classes that parameter accepts. The static handle in TARGET serves
 * getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.math.BigDecimal;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#multiply(java.math.BigDecimal, java.lang.Double)}
 */
public class dgm$1146 extends GeneratedMetaMethod {

  public dgm$1146(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    return DefaultGroovyMethods.multiply((BigDecimal) object, (Double) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    // The coerced value is cast to Double, so coerceArgument must produce a Double or this throws
    // ClassCastException.
    return DefaultGroovyMethods.multiply((BigDecimal) object, (Double) getParameterTypes()[0].coerceArgument(args[0])
    );
  }

  @Override
  public boolean isValidMethod(final Class[] args) {
    // A null class array counts as valid. Otherwise only args[0] is checked, so an empty non-null
    // array throws ArrayIndexOutOfBoundsException.
    return args == null || (getParameterTypes()[0].isAssignableFrom(args[0]));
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
    cArg[0] = BigDecimal.class;
    cArg[1] = Double.class;
    return MethodType.methodType(Number.class, cArg);
  }
}
