/*
 * Makes ArrayGroovyMethods.equals(short[], short[]) callable as a meta method, with the receiver
 * as the first array and the first argument as the second. invoke and doMethodInvoke make the call
 * directly. getTargetMethodHandle returns a handle to the same static method, resolved once at
 * class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure136 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"equals",createMethodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    public DgmClosure136(String name,CachedClass declClass, Class returnType, Class[] parameters) {
        super(name,declClass,returnType,parameters);
    }
    
    public Object invoke(Object object, Object[] arguments) {
        // Both values are cast to short[], so a receiver or argument of any other array type
        // throws ClassCastException.
        return ArrayGroovyMethods.equals((short[])object,(short[]) arguments[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] inputArguments) {
        // The second array is read from the array returned by coerceArgumentsToClasses.
        Object [] arguments = coerceArgumentsToClasses(inputArguments);
        return ArrayGroovyMethods.equals((short[])object,(short[]) arguments[0]);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType createMethodType(){
        Class<?>[] args = { short[].class,short[].class };
        // Boolean.TYPE makes the handle return primitive boolean. invoke's Object result is that
        // value autoboxed.
        return MethodType.methodType(Boolean.TYPE,args);
    }
}
