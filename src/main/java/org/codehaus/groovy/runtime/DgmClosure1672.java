/*
 * Exposes the File form of eachFileRecurse, which takes a single closure, as a meta-method. invoke
 * casts args[0] directly, while doMethodInvoke casts the first element of the array returned by
 * coerceArgumentsToClasses. Both return null, because the target is void, and rethrow any failure
 * unwrapped. getTargetMethodHandle returns a handle to the same static method, looked up once when
 * the class initializes.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * File version of {@link ResourceGroovyMethods#eachFileRecurse(File, Closure)}
 *
 */
public class DgmClosure1672
        extends GeneratedMetaMethod
{
    /**
     * One handle for all instances; if findStatic throws, initializing the class fails.
     */
    private static final MethodHandle TARGET = scget();
    
    private static MethodHandle scget() {
        try {
            return MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "eachFileRecurse", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public DgmClosure1672(String name, CachedClass declaringClass, Class returnType, Class [] parameters)
    {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(Object receiver, Object [] args)
    {
        try {
        	// A receiver that is not a File, or an args[0] that is not a Closure, throws
        	// ClassCastException here.
        	ResourceGroovyMethods.eachFileRecurse((File)receiver, (Closure)(args[ 0 ]));
            
            // null stands for the void result of eachFileRecurse.
            return null;
            
        } catch (Throwable e) {
            throw rethrow(e);
            
        }
    }
    
    public final Object doMethodInvoke(Object receiver, Object [] args)
    {
        try {
            Object coercedArgs[] = coerceArgumentsToClasses(args);
            
            ResourceGroovyMethods.eachFileRecurse((File)receiver, (Closure)(coercedArgs[ 0 ]));
            
            return null;
            
        } catch (Throwable e) {
            throw rethrow(e);
            
        }
    }


    public MethodHandle getTargetMethodHandle()
    {
        return TARGET;
    }
    
    /**
     * Rethrows t as is; generic inference lets checked exceptions escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        // Receiver first, then the closure, with a void return, matching the declared target so
        // findStatic succeeds.
        final Class<?>[] params = new Class<?>[] {File.class, Closure.class};
        return MethodType.methodType(void.class, params);
    }
}
