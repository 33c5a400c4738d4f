/*
 * Exposes the File form of eachLine, which takes a closure, as a meta-method. It returns whatever
 * the static method returns. invoke casts args[0] directly, while doMethodInvoke casts the first
 * element of the array produced by coerceArgumentsToClasses. Both rethrow any failure unwrapped. A
 * handle to the same method, resolved once at class initialization, is served by
 * getTargetMethodHandle.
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
 * File version of eachLine(Closure)
 * 
 */
public class DgmClosure1674
        extends GeneratedMetaMethod
{
    /**
     * Shared across instances; initializing the class fails if the lookup throws.
     */
    private static final MethodHandle TARGET = scget();
    
    private static MethodHandle scget() {
        try {
            return MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "eachLine", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public DgmClosure1674 (String name, CachedClass declaringClass, Class returnType, Class [] parameters)
    {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke (Object receiver, Object [] args)
    {
        try {
            // The target's result is returned as is; a non-File receiver throws
            // ClassCastException.
            return   ResourceGroovyMethods.eachLine((File)receiver, (Closure)(args[ 0 ]));
            
        } catch (Throwable e) {
            // Checked exceptions from reading the file reach the caller unwrapped.
            throw rethrow(e);
            
        }
    }
    
    public final Object doMethodInvoke(Object receiver, Object [] args)
    {
        try {
            Object coercedArgs[] = coerceArgumentsToClasses(args);
            
            return   ResourceGroovyMethods.eachLine((File)receiver, (Closure)(coercedArgs[ 0 ]));
            
        } catch (Throwable e) {
            throw rethrow(e);
            
        }
    }

    
    public MethodHandle getTargetMethodHandle()
    {
        return TARGET;
    }
    
    /**
     * Throws t unchanged; the declared RuntimeException return only lets callers use throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        final Class<?>[] params = new Class<?>[] {File.class, Closure.class};
        // The Object return type must match the target's exactly, or findStatic fails.
        return MethodType.methodType(Object.class, params);
    }
}
