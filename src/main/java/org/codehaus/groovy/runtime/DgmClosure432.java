/*
 * Adapts ArrayGroovyMethods.reverseEach(int[], Closure) to the GeneratedMetaMethod contract. The
 * object parameter is the int[] receiver and the first argument is the Closure. invoke forwards
 * them as they are, doMethodInvoke forwards them after coerceArgumentsToClasses, and
 * getTargetMethodHandle returns the statically resolved TARGET for callers that link through
 * handles.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure432 extends GeneratedMetaMethod {
  private static final MethodHandle TARGET;

  static {
    try {
      TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "reverseEach", createMethodType());
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  public DgmClosure432(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
    super(name, declaringClass, returnType, parameterTypes);
  }

  @Override
  public Object invoke(final Object object, final Object[] arguments) {
    return ArrayGroovyMethods.reverseEach(((int[]) object), ((Closure) arguments[0]));
  }

  @Override
  public final Object doMethodInvoke(Object object, Object[] argumentArray) {
    argumentArray = coerceArgumentsToClasses(argumentArray);
    // The value returned by coerceArgumentsToClasses replaces argumentArray, so the Closure cast
    // applies to the coerced element rather than the caller's original one.
    return ArrayGroovyMethods.reverseEach(((int[]) (object)), ((Closure) (argumentArray[0])));
  }

  @Override
  public MethodHandle getTargetMethodHandle() {
    return TARGET;
  }

  // Throws the given throwable unchecked; the return type only lets callers write "throw".
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }

  private static MethodType createMethodType() {
    return MethodType.methodType(int[].class, int[].class, Closure.class);
  }

}
