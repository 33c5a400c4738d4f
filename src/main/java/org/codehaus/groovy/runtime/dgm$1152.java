/*
 * Makes DefaultGroovyMethods.next(Character) callable through meta-method dispatch, with the
 * Character as receiver and no arguments. The two invoke paths cast the receiver and call the
 * static method, and getTargetMethodHandle returns the handle resolved when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#next(java.lang.Character)}
 */
public class dgm$1152 extends GeneratedMetaMethod {

  public dgm$1152(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // A null receiver passes the cast, so null handling is left to DefaultGroovyMethods.next.
    return DefaultGroovyMethods.next((Character) object);
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.next((Character) object);
  }

  private static final MethodHandle TARGET;

  static {
    try {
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
    cArg[0] = Character.class;
    // Both the parameter and the return type are Character, so the handle returns the boxed type,
    // not char.
    return MethodType.methodType(Character.class, cArg);
  }
}
