/*
 * Exposes the static DefaultGroovyMethods.multiply(Character, Character) as a meta method, with
 * the receiver arriving as object and the one argument as args[0]. invoke calls it directly,
 * doMethodInvoke first runs args through the inherited coerceArgumentsToClasses, and
 * getTargetMethodHandle returns a handle to the same method, resolved once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#multiply(java.lang.Character, java.lang.Character)}
 */
public class dgm$1143 extends GeneratedMetaMethod {

  public dgm$1143(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // A receiver or argument that is not a Character fails here with ClassCastException.
    return DefaultGroovyMethods.multiply((Character) object, (Character) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.multiply((Character) object, (Character) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      // findStatic matches the type exactly, so signature() must give both Character parameters
      // and the Number return type, or the lookup throws.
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
    cArg[0] = Character.class;
    cArg[1] = Character.class;
    return MethodType.methodType(Number.class, cArg);
  }
}
