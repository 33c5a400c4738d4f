/*
 * Binds DefaultGroovyMethods.multiply(Number, Character) for dynamic dispatch, with the Number as
 * receiver and the Character as args[0]. The static block resolves TARGET once per class load.
 * invoke and doMethodInvoke call the static method directly instead of going through the handle,
 * doMethodInvoke after coercing the arguments.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#multiply(java.lang.Number, java.lang.Character)}
 */
public class dgm$1145 extends GeneratedMetaMethod {

  public dgm$1145(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    return DefaultGroovyMethods.multiply((Number) object, (Character) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.multiply((Number) object, (Character) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "multiply", signature());
    } catch (Throwable t) {
      // An exception escaping a static initializer surfaces as ExceptionInInitializerError unless
      // it is already an Error, and later uses of the class then fail.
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
    // The receiver comes first, so Number precedes Character here, the reverse of the order in
    // dgm$1144.
    cArg[0] = Number.class;
    cArg[1] = Character.class;
    return MethodType.methodType(Number.class, cArg);
  }
}
