/*
 * Exposes the three-argument eachByte overload: an InputStream receiver, an int and a Closure. The
 * handle type (InputStream, int, Closure) -> void is resolved once. Both invoke paths unbox the
 * first argument to int, cast the second to Closure, call the target and return null because it is
 * void.
 */
package org.codehaus.groovy.runtime;

import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1522 extends GeneratedMetaMethod {
	
	private static final MethodHandle TARGET;
	
	static {
        try {
            TARGET  = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "eachByte", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
	
	public DgmClosure1522(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
    	try {
           // intUnbox turns the boxed first argument into a primitive int. The order matters
           // because the int comes before the Closure in both this call and targetType.
           IOGroovyMethods.eachByte((InputStream) object, DefaultTypeTransformation.intUnbox(args[0]),(groovy.lang.Closure) args[1]);
           return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
         try {
        	 // Coercing first converts the raw arguments toward int and Closure before they are
        	 // unboxed and cast.
        	 final Object[] arguments = coerceArgumentsToClasses(argumentArray);
        	 IOGroovyMethods.eachByte((InputStream) object, DefaultTypeTransformation.intUnbox(arguments[0]),(groovy.lang.Closure) arguments[1]);
        	 return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw  (T) throwable;
    }
	
	private static MethodType targetType(){
    	// int.class rather than Integer.class makes the lookup select the overload with a
    	// primitive int parameter.
    	return MethodType.methodType(void.class, new Class<?>[] { InputStream.class,int.class,groovy.lang.Closure.class });
    }
    
}
