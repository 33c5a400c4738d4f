/*
 * Exposes the File form of eachLine, which takes an int and a closure, as a meta-method, and
 * returns the target's result. invoke reads the raw args. doMethodInvoke reads the array returned
 * by the inherited coerceArgumentsToClasses. Each unboxes slot 0 to int with intUnbox and casts
 * slot 1 to Closure. A handle to the same static method, found once at class initialization, is
 * what getTargetMethodHandle returns.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * File version of eachLine(int, Closure)
 * 
 */
public class DgmClosure1676
        extends GeneratedMetaMethod
{
    /**
     * Resolved in the static initializer; if findStatic throws, the class fails to initialize.
     */
    private static final MethodHandle TARGET = scget();
    
    private static MethodHandle scget() {
        try {
            return MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "eachLine", type());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    public DgmClosure1676 (String name, CachedClass declaringClass, Class returnType, Class [] parameters)
    {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke (Object receiver, Object [] args)
    {
        try {
            // intUnbox turns the boxed args[0] into the primitive int the target takes; for
            // example, an Integer 1 becomes 1.
            return   ResourceGroovyMethods.eachLine((File)receiver, DefaultTypeTransformation.intUnbox(args[0]), (Closure)(args[ 1 ]));
            
        } catch (Throwable e) {
            // Checked exceptions leave unwrapped.
            throw rethrow(e);
            
        }
    }
    
    public final Object doMethodInvoke(Object receiver, Object [] args)
    {
        try {
            Object coercedArgs[] = coerceArgumentsToClasses(args);
            
            return   ResourceGroovyMethods.eachLine((File)receiver, DefaultTypeTransformation.intUnbox(coercedArgs[0]), (Closure)(coercedArgs[ 1 ]));
            
        } catch (Throwable e) {
            throw rethrow(e);
            
        }
    }

    
    public MethodHandle getTargetMethodHandle()
    {
        return TARGET;
    }
    
    /**
     * Never returns; the RuntimeException return type just lets call sites write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        // int.class, not Integer.class, because findStatic matches the declared primitive
        // parameter exactly.
        final Class<?>[] params = new Class<?>[] {File.class, int.class, Closure.class};
        return MethodType.methodType(Object.class, params);
    }
}
