/*
 * Adapts ArrayGroovyMethods.eachColumn for a double[][] receiver and a Closure argument, returning
 * the array type the static method returns. invoke and doMethodInvoke forward to it by direct
 * call, the latter after coercing args. The handle kept in TARGET is looked up on
 * ArrayGroovyMethods rather than DefaultGroovyMethods.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A GeneratedMetaMethod.MethodHandle MetaMethod for the method {@link ArrayGroovyMethods#eachColumn(double[][], groovy.lang.Closure)}
 */
public class dgm$115 extends GeneratedMetaMethod {

  public dgm$115(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
    super(name, declaringClass, returnType, parameters);
  }

  public Object invoke(final Object object, final Object[] args) {
    // The receiver must be a two-dimensional double array; an int[][] or Object[][] receiver fails
    // this cast with ClassCastException.
    return ArrayGroovyMethods.eachColumn((double[][]) object, (Closure) args[0]
    );
  }

  public final Object doMethodInvoke(final Object object, Object[] args) {
    args = coerceArgumentsToClasses(args);
    return ArrayGroovyMethods.eachColumn((double[][]) object, (Closure) args[0]
    );
  }

  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "eachColumn", signature());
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
    // double[][].class names the array class itself, so the lookup matches only the
    // two-dimensional double overload.
    cArg[0] = double[][].class;
    cArg[1] = Closure.class;
    return MethodType.methodType(double[][].class, cArg);
  }
}
