/*
 * Exposes DefaultGroovyMethods.newInstance(Class, Object[]) for dispatch, with the Class as
 * receiver and the constructor arguments packed into one Object[] in args[0]. invoke forwards
 * directly and doMethodInvoke forwards after coercion. TARGET holds the matching static handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#newInstance(java.lang.Class, java.lang.Object[])}
 */
public class dgm$1151 extends GeneratedMetaMethod {

  public dgm$1151(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // args[0] must itself be an Object[]. So args = [["a", 1]] passes the two-element array ["a",
    // 1], while args = ["a", 1] throws ClassCastException.
    return DefaultGroovyMethods.newInstance((Class) object, (Object[]) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.newInstance((Class) object, (Object[]) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "newInstance", signature());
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
    cArg[0] = Class.class;
    // findStatic matches the array parameter by Object[].class, since a Java varargs parameter has
    // that array type.
    cArg[1] = Object[].class;
    return MethodType.methodType(Object.class, cArg);
  }
}
