/*
 * Dispatches a Groovy call on a Queue receiver with one Class argument to the static
 * DefaultGroovyMethods.asChecked(Queue, Class), which returns a Queue. invoke casts and calls
 * directly, and doMethodInvoke coerces the arguments first. getTargetMethodHandle supplies a
 * handle to the same target, resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

 /**
  * An auto-generated MetaMethod (call site dispatcher) class.
*/
public class DgmClosure635 extends GeneratedMetaMethod {
  private static final MethodHandle TARGET;
  
  static {
    try {
      // The lookup needs the exact type (Queue, Class) returning Queue. Any failure here is
      // rethrown by sneakyThrow and stops the class from initializing.
      TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asChecked", methodType());
    } catch(Throwable e) {
      throw sneakyThrow(e);
    }           
  }
      
  public DgmClosure635(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
    super(name, declaringClass, returnType, parameterTypes);
  }
   
  @Override
  public Object invoke(Object object, Object[] arguments) {
    // A receiver that is not a Queue, or a first argument that is not a Class, makes these casts
    // throw ClassCastException.
    return DefaultGroovyMethods.asChecked((java.util.Queue) object, (java.lang.Class) arguments[0]);
  }

  @Override
  public final Object doMethodInvoke(Object object, Object[] argumentArray) {
    final Object[] arguments = coerceArgumentsToClasses(argumentArray);
    return DefaultGroovyMethods.asChecked((java.util.Queue) object, (java.lang.Class) arguments[0]);
  }

  @Override
  public MethodHandle getTargetMethodHandle() { return TARGET; } 
    
  private static<T extends Throwable> RuntimeException sneakyThrow( Throwable x ) throws T { throw (T)x; }
  private static MethodType methodType() {
      final Class<?>[] p = new Class<?>[]{java.util.Queue.class, java.lang.Class.class}; 
      return MethodType.methodType(java.util.Queue.class, p);
  }      
}
