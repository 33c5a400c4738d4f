/*
 * Wraps DefaultGroovyMethods.or(Number, Number) for meta-method dispatch. isValidMethod accepts a
 * call only when the first parameter's CachedClass accepts the argument's class. doMethodInvoke
 * converts just args[0] through that same CachedClass before casting to Number, and the static
 * block stores a handle to the method in TARGET.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#or(java.lang.Number, java.lang.Number)}
 */
public class dgm$1156 extends GeneratedMetaMethod {

  public dgm$1156(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    return DefaultGroovyMethods.or((Number) object, (Number) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    // getParameterTypes()[0] is the CachedClass of the Number parameter, and the result of
    // coerceArgument must still be a Number or the cast throws.
    return DefaultGroovyMethods.or((Number) object, (Number) getParameterTypes()[0].coerceArgument(args[0])
    );
  }

  @Override
  public boolean isValidMethod(final Class[] args) {
    // Null means no argument classes were supplied and is treated as a match.
    return args == null || (getParameterTypes()[0].isAssignableFrom(args[0]));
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
    cArg[0] = Number.class;
    cArg[1] = Number.class;
    return MethodType.methodType(Number.class, cArg);
  }
}
