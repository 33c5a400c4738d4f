/*
 * Exposes DefaultGroovyMethods.newInstance(Class) as a zero-argument meta method whose receiver is
 * the Class object itself. Both invoke paths pass only the cast receiver to the static method, and
 * getTargetMethodHandle returns a handle to that same one-parameter method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#newInstance(java.lang.Class)}
 */
public class dgm$1150 extends GeneratedMetaMethod {

  public dgm$1150(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // args is never read here, so any array, including null, reaches the call; only a non-Class
    // receiver fails, with ClassCastException.
    return DefaultGroovyMethods.newInstance((Class) object);
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.newInstance((Class) object);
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
    // One parameter only: for newInstance(Class), the receiver is the whole argument list.
    Class<?>[] cArg = new Class<?>[1];
    cArg[0] = Class.class;
    return MethodType.methodType(Object.class, cArg);
  }
}
