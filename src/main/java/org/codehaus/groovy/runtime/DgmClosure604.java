/*
 * Binds the void DefaultGroovyMethods.addShutdownHook(Object, Closure) as a meta method taking any
 * receiver and one Closure. Because the target returns nothing, both invoke and doMethodInvoke
 * return null after the call. The handle resolved at class initialization is what
 * getTargetMethodHandle returns.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure604 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "addShutdownHook", handleType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure604(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        DefaultGroovyMethods.addShutdownHook(object, (Closure)args[0]);
        // The method must return an Object, so a void target yields null here and the caller gets
        // no value back.
        return null;
    }
    
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        DefaultGroovyMethods.addShutdownHook(object, (Closure)argumentArray[0]);
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }
    private static MethodType handleType() {
        Class [] $intf = new Class [] {Object.class, Closure.class}; 
        // Void.TYPE is void.class, so the looked-up type is (Object, Closure)void.
        return MethodType.methodType(Void.TYPE, $intf);
    }
}
