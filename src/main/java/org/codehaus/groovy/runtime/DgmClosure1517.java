/*
 * Exposes md5 for a byte[] receiver, returning a String. The handle of type (byte[]) -> String is
 * resolved once. Unlike the encoding wrappers, both invoke paths wrap the call in try/catch and
 * hand any Throwable to rethrow.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1517 extends GeneratedMetaMethod {
	
	private static final MethodHandle TARGET;
	
	static {
        try {
            TARGET  = MethodHandles.lookup().findStatic(EncodingGroovyMethods.class, "md5", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
	
	public DgmClosure1517(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
    	// The catch lets a checked exception from the target leave this method unwrapped, even
    	// though invoke declares no checked exceptions.
    	try {
            return EncodingGroovyMethods.md5((byte[]) object);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
         try {
        	 // Coercion also sits inside the try, so a failure there is rethrown the same way.
        	 coerceArgumentsToClasses(argumentArray);

	         return EncodingGroovyMethods.md5((byte[]) object);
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
    	return MethodType.methodType(java.lang.String.class, new Class<?>[] { byte[].class });
    }
    
}
