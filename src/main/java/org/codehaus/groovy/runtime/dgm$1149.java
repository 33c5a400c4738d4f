/*
 * Gives meta-method access to DefaultGroovyMethods.multiply(List, Number), which takes and returns
 * a List. The cast paths in invoke and doMethodInvoke and the MethodHandle in TARGET all reach
 * that same static method.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link DefaultGroovyMethods#multiply(java.util.List, java.lang.Number)}
 */
public class dgm$1149 extends GeneratedMetaMethod {

  public dgm$1149(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // A receiver that is an Iterable but not a List fails this cast with ClassCastException; the
    // Iterable overload is bound by dgm$1148.
    return DefaultGroovyMethods.multiply((List) object, (Number) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return DefaultGroovyMethods.multiply((List) object, (Number) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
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
    // List.class here and as the return type selects the List overload rather than the Iterable
    // one.
    cArg[0] = List.class;
    cArg[1] = Number.class;
    return MethodType.methodType(List.class, cArg);
  }
}
