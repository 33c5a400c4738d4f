/*
 * Exposes ArrayGroovyMethods.find as a meta method for an Object[] receiver and a Closure. The
 * (Object[], Closure) -> Object handle is resolved once. Both invoke paths pass the receiver and
 * the first argument straight to find and return its result.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * 
 * 从 对象数组 中查找第一个与给定条件匹配的对象（接收一个参数）
 *
 */
public class DgmClosure152 extends GeneratedMetaMethod {
	
	private static final MethodHandle TARGET;
	
	static {
        try {
            TARGET  = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "find", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
	
	public DgmClosure152(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
	
    public Object invoke(Object object, Object[] args) {
    	// There is no coercion here: args[0] must already be a Closure, or the cast throws
    	// ClassCastException.
    	return ArrayGroovyMethods.find((java.lang.Object[]) object,(groovy.lang.Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
         // Coerces first so that arguments[0] has the declared Closure parameter class before the
         // cast.
         final Object[] arguments = coerceArgumentsToClasses(argumentArray);

         return ArrayGroovyMethods.find((java.lang.Object[]) object,(groovy.lang.Closure) arguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw  (T) throwable;
    }
	
	private static MethodType targetType(){
    	// A String[] receiver passes the Object[] cast through array covariance; an int[] receiver
    	// does not.
    	return MethodType.methodType(java.lang.Object.class, new Class<?>[] { java.lang.Object[].class,groovy.lang.Closure.class });
    }
    
}
