/*
 * Exposes EncodingGroovyMethods.encodeBase64 as a meta method for a Byte[] receiver plus a boolean
 * flag. The static initializer resolves a MethodHandle of type (Byte[], boolean) -> Writable once
 * per class. Both invoke paths call the same target directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1510 extends GeneratedMetaMethod {
	
	private static final MethodHandle TARGET;
	
	static {
        try {
            // The lookup must match targetType exactly. If no such static method exists, the
            // failure escapes the initializer and the class cannot be initialized.
            TARGET  = MethodHandles.lookup().findStatic(EncodingGroovyMethods.class, "encodeBase64", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
	
	public DgmClosure1510(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] is unboxed to a primitive boolean without prior coercion. A receiver that is not
        // a Byte[] fails with ClassCastException.
        return EncodingGroovyMethods.encodeBase64((java.lang.Byte[]) object,DefaultTypeTransformation.booleanUnbox(args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
         final Object[] arguments = coerceArgumentsToClasses(argumentArray);

         return EncodingGroovyMethods.encodeBase64((java.lang.Byte[]) object,DefaultTypeTransformation.booleanUnbox(arguments[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw  (T) throwable;
    }
	
	private static MethodType targetType(){
    	return MethodType.methodType(groovy.lang.Writable.class, new Class<?>[] { java.lang.Byte[].class,boolean.class });
    }
    
}
