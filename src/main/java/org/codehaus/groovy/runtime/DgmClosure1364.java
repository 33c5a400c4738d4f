/*
 * Makes DefaultGroovyMethods.toPercentString(Number, Locale) callable as a meta method. The
 * receiver is cast to Number and the first argument to Locale before the call. invoke uses the raw
 * argument, while doMethodInvoke takes it from the array returned by coerceArgumentsToClasses. The
 * static handle is looked up once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1364 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"toPercentString",createMethodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    public DgmClosure1364(String name,CachedClass declClass, Class returnType, Class[] parameters) {
        super(name,declClass,returnType,parameters);
    }
    
    public Object invoke(Object object, Object[] arguments) {
        // arguments[0] must be a Locale (or null), otherwise the cast throws ClassCastException.
        return DefaultGroovyMethods.toPercentString((java.lang.Number)object,(java.util.Locale) arguments[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] inputArguments) {
        Object [] arguments = coerceArgumentsToClasses(inputArguments);
        return DefaultGroovyMethods.toPercentString((java.lang.Number)object,(java.util.Locale) arguments[0]);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType createMethodType(){
        // The two parameter classes give the exact type (Number,Locale)String that findStatic must
        // match.
        Class<?>[] args = { java.lang.Number.class,java.util.Locale.class };
        return MethodType.methodType(String.class,args);
    }
}
