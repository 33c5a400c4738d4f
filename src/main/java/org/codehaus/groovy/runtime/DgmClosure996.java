/*
 * Binds DefaultGroovyMethods.identity, which takes any receiver and a Closure argument and returns
 * Object. The receiver is forwarded as is and only the first argument is cast to Closure before
 * the direct static call. TARGET holds a handle to the same method, found by the signature
 * Object(Object, Closure).
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure996 extends GeneratedMetaMethod {
  private static final MethodHandle TARGET = getMethod();

  private static MethodHandle getMethod() {
    try {
      return MethodHandles.lookup()
          .findStatic(DefaultGroovyMethods.class, "identity", targetType());
    } catch (Throwable e) {
      throw uncheckException(e);
    }
  }

  public DgmClosure996(
      String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
    super(name, declaringClass, returnType, parameterTypes);
  }

  @Override
  public Object invoke(Object object, Object[] arguments) {
    // Any object reaches the target unchanged, null included, because the receiver is never cast.
    // An argument that is not a Closure throws ClassCastException.
    return DefaultGroovyMethods.identity(object, (groovy.lang.Closure) arguments[0]);
  }

  @Override
  public final Object doMethodInvoke(Object object, Object[] argumentsArray) {
    argumentsArray = coerceArgumentsToClasses(argumentsArray);
    return DefaultGroovyMethods.identity(object, (groovy.lang.Closure) argumentsArray[0]);
  }

  @Override
  public MethodHandle getTargetMethodHandle() {
    return TARGET;
  }

  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException uncheckException(Throwable t) throws T {
    throw (T) t;
  }

  /**
   * Object receiver, Closure parameter and Object result must match the declaration exactly,
   * because findStatic does no conversion.
   */
  private static MethodType targetType() {
    return MethodType.methodType(
        java.lang.Object.class,
        new Class[] {
          java.lang.Object.class, groovy.lang.Closure.class,
        });
  }
}
