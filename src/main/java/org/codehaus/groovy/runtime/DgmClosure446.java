/*
 * Exposes the long-array overload of ArrayGroovyMethods.size as a meta-method. The static block
 * caches its handle, and both invoke paths pass the receiver only.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure446 extends GeneratedMetaMethod {

    /**
     * Assigned exactly once; if the lookup fails, the class does not initialize.
     */
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "size", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    
    public DgmClosure446(String name, CachedClass clazz, Class returnType, Class[] parameters) {
        super(name, clazz, returnType, parameters);
    }
    
    /**
     * Coercion runs for consistency with the declared parameters, but nothing from argumentArray
     * reaches size. A non-long[] receiver throws ClassCastException.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        
        return ArrayGroovyMethods.size((long[]) object);
    }
    
    
    @Override
    public Object invoke(Object object, Object[] argumentArray) {
        return ArrayGroovyMethods.size((long[]) object);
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
        // The return type is int even though the parameter is long[]. The target must declare that
        // exact pair.
        return MethodType.methodType(int.class, long[].class);
    }

}
