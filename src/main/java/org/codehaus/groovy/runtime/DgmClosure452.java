/*
 * Exposes ArrayGroovyMethods.sort(Object[], Closure) as a meta-method on object arrays. The handle
 * is resolved once in the static initializer, and both invoke paths cast the single argument to
 * Closure before the direct call.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure452 extends GeneratedMetaMethod {

    /**
     * Set once in the static block; a lookup failure stops the class from initializing.
     */
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "sort", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    
    public DgmClosure452(String name, CachedClass clazz, Class returnType, Class[] parameters) {
        super(name, clazz, returnType, parameters);
    }
    
    /**
     * The argument at index 0 must be a Closure after coercion, or the cast throws
     * ClassCastException.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        
        return ArrayGroovyMethods.sort((Object[]) object, (Closure) argumentArray[0] );
    }
    
    
    /**
     * No coercion runs here, so the caller must already supply a Closure at index 0.
     */
    @Override
    public Object invoke(Object object, Object[] argumentArray) {
        return ArrayGroovyMethods.sort((Object[]) object, (Closure) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
    	return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    private static MethodType targetType() {
        // The Closure parameter sets this sort apart from the boolean and no-argument overloads,
        // and the return type must be Object[].
        return MethodType.methodType(Object[].class, Object[].class, Closure.class);
    }

}
