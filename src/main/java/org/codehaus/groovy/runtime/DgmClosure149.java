/*
 * Exposes every on Object arrays, with a Predicate, as a meta method. It delegates to
 * ArrayGroovyMethods rather than the parallel extensions. Both invoke paths cast and call the
 * static method directly, while TARGET keeps a handle to it resolved once when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.Predicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta method for Object[].every(Predicate)
 */
public class DgmClosure149 extends GeneratedMetaMethod {

  private static final MethodHandle TARGET;

  static {
    try {
      // The target class is ArrayGroovyMethods. The exact type (Object[], Predicate)boolean comes
      // from methodType().
      TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "every", methodType());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public DgmClosure149(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
    super(name, cachedClass, declaringClass, parameterTypes);
  }

  @Override
  public Object invoke(Object object, Object[] arguments) {
    // The receiver must be a reference array: a primitive array such as int[] is not an Object[]
    // and fails the cast with ClassCastException.
    return ArrayGroovyMethods.every((Object[]) object, (Predicate) arguments[0]);
  }

  @Override
  public final Object doMethodInvoke(Object object, Object[] argumentArray) {
    final Object[] arguments = coerceArgumentsToClasses(argumentArray);
    // Coercion precedes the Predicate cast here, whereas invoke casts arguments[0] as received.
    return ArrayGroovyMethods.every((Object[]) object, (Predicate) arguments[0]);
  }

  @Override
  public MethodHandle getTargetMethodHandle() {
    return TARGET;
  }

  private static final <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  private static MethodType methodType() {
    final Class<?>[] COLLECTION_METHOD_SIGNATURE = {Object[].class, Predicate.class};
    // Object[].class is the parameter type, so the handle accepts only reference arrays. Boolean
    // is boxed only when invoke returns.
    return MethodType.methodType(boolean.class, COLLECTION_METHOD_SIGNATURE);
  }
}
