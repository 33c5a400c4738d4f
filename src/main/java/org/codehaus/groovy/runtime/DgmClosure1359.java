/*
 * Makes DefaultGroovyMethods.toLong(Number) callable as a meta method. Both invoke paths cast the
 * receiver to Number and call toLong. getTargetMethodHandle returns a handle to that static
 * method, looked up once when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1359 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            // If no toLong exactly matches (Number)Long, the lookup throws and class
            // initialization fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"toLong",createMethodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    public DgmClosure1359(String name,CachedClass declClass, Class returnType, Class[] parameters) {
        super(name,declClass,returnType,parameters);
    }
    
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.toLong((java.lang.Number)object);
    }
    
    public final Object doMethodInvoke(Object object, Object[] inputArguments) {
        coerceArgumentsToClasses(inputArguments);
        return DefaultGroovyMethods.toLong((java.lang.Number)object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType createMethodType(){
        Class<?>[] args = { java.lang.Number.class };
        // Long.class is the boxed type, so the target must be declared to return Long. A method
        // returning primitive long would not match.
        return MethodType.methodType(Long.class,args);
    }
}
