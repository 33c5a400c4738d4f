/*
 * Adapts findParallel, which takes a Collection and a Predicate and returns Object, to meta method
 * dispatch. Direct invocation casts the receiver and first argument, then calls
 * ParallelCollectionExtensions. TARGET keeps a MethodHandle to that static method, looked up once
 * when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.function.Predicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta method for Collection.findParallel(Predicate)
 */
public class DgmClosure1494 extends GeneratedMetaMethod {

  private static final MethodHandle TARGET;

  static {
    try {
      // A lookup failure here is not caught again; sneakyThrow makes it the outcome of class
      // initialization.
      TARGET = MethodHandles.lookup().findStatic(ParallelCollectionExtensions.class, "findParallel", methodType());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public DgmClosure1494(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
    super(name, cachedClass, declaringClass, parameterTypes);
  }

  @Override
  public Object invoke(Object object, Object[] arguments) {
    // Only arguments[0] is used. An empty array throws ArrayIndexOutOfBoundsException before the
    // target runs.
    return ParallelCollectionExtensions.findParallel((Collection) object, (Predicate) arguments[0]);
  }

  @Override
  public final Object doMethodInvoke(Object object, Object[] argumentArray) {
    // Same delegation as invoke, but over the array returned by coerceArgumentsToClasses.
    final Object[] arguments = coerceArgumentsToClasses(argumentArray);
    return ParallelCollectionExtensions.findParallel((Collection) object, (Predicate) arguments[0]);
  }

  @Override
  public MethodHandle getTargetMethodHandle() {
    return TARGET;
  }

  private static final <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  private static MethodType methodType() {
    final Class<?>[] COLLECTION_METHOD_SIGNATURE = {Collection.class, Predicate.class};
    // The type (Collection, Predicate)Object has to equal findParallel's declaration for the
    // handle to resolve.
    return MethodType.methodType(Object.class, COLLECTION_METHOD_SIGNATURE);
  }
}
