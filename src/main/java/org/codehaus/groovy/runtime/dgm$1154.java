/*
 * Exposes DefaultGroovyMethods.numberAwareCompareTo to meta-method dispatch, comparing the
 * Comparable receiver with the Comparable in args[0]. invoke and doMethodInvoke call it directly
 * and return its int result boxed. getTargetMethodHandle returns a handle typed with the primitive
 * int return.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#numberAwareCompareTo(java.lang.Comparable, java.lang.Comparable)}
 */
public class dgm$1154 extends GeneratedMetaMethod {

  public dgm$1154(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // The int result is autoboxed to Integer to fit the Object return type of invoke.
    return DefaultGroovyMethods.numberAwareCompareTo((Comparable) object, (Comparable) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.numberAwareCompareTo((Comparable) object, (Comparable) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "numberAwareCompareTo", signature());
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public MethodHandle getTargetMethodHandle() {
    return TARGET;
  }

  /**
   * Declared to return RuntimeException so call sites can write throw rethrow(t); the method
   * itself never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
    throw (T) throwable;
  }

  private static MethodType signature() {
    Class<?>[] cArg = new Class<?>[2];
    cArg[0] = Comparable.class;
    cArg[1] = Comparable.class;
    // int.class, not Integer.class: findStatic needs the primitive return type the method has.
    return MethodType.methodType(int.class, cArg);
  }
}
