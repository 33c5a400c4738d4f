/*
 * Maps eachWithIndexParallel, which takes a Collection and a BiConsumer and returns nothing, onto
 * meta method dispatch. invoke and doMethodInvoke cast the receiver and first argument, delegate
 * to ParallelCollectionExtensions, then return null. A MethodHandle to the same static method is
 * stored in TARGET when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;
import java.util.function.BiConsumer;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta method for Collection.eachWithIndexParallel(BiConsumer)
 */
public class DgmClosure1490 extends GeneratedMetaMethod {

  private static final MethodHandle TARGET;

  static {
    try {
      // findStatic requires the exact signature (Collection, BiConsumer)void. A mismatch raises a
      // checked exception that sneakyThrow lets escape initialization.
      TARGET = MethodHandles.lookup().findStatic(ParallelCollectionExtensions.class, "eachWithIndexParallel", methodType());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public DgmClosure1490(String name, CachedClass cachedClass, Class declaringClass, Class[] parameterTypes) {
    super(name, cachedClass, declaringClass, parameterTypes);
  }

  @Override
  public Object invoke(Object object, Object[] arguments) {
    ParallelCollectionExtensions.eachWithIndexParallel((Collection) object, (BiConsumer) arguments[0]);
    // With a void target there is nothing to return, so null is returned after the call completes.
    return null;
  }

  @Override
  public final Object doMethodInvoke(Object object, Object[] argumentArray) {
    // coerceArgumentsToClasses runs before the BiConsumer cast; invoke skips that step.
    final Object[] arguments = coerceArgumentsToClasses(argumentArray);
    ParallelCollectionExtensions.eachWithIndexParallel((Collection) object, (BiConsumer) arguments[0]);
    return null;
  }

  @Override
  public MethodHandle getTargetMethodHandle() {
    return TARGET;
  }

  private static final <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  private static MethodType methodType() {
    final Class<?>[] COLLECTION_METHOD_SIGNATURE = {Collection.class, BiConsumer.class};
    // BiConsumer is the sole callback parameter, and void.class reflects the missing result.
    return MethodType.methodType(void.class, COLLECTION_METHOD_SIGNATURE);
  }
}
