/*
 * Lets meta-method dispatch call DefaultGroovyMethods.multiply with a Character receiver and a
 * Number argument. Both invoke paths cast and forward to the static method, doMethodInvoke after
 * first coercing args. getTargetMethodHandle returns the handle looked up once in the static
 * block.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#multiply(java.lang.Character, java.lang.Number)}
 */
public class dgm$1144 extends GeneratedMetaMethod {

  public dgm$1144(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    return DefaultGroovyMethods.multiply((Character) object, (Number) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.multiply((Character) object, (Number) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "multiply", signature());
    } catch (Throwable t) {
      // Here rethrow's type parameter is inferred as an unchecked type, so a checked lookup
      // failure such as NoSuchMethodException escapes the initializer undeclared. The throw
      // keyword only satisfies the compiler, since rethrow never returns.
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
    cArg[1] = Number.class;
    return MethodType.methodType(Number.class, cArg);
  }
}
