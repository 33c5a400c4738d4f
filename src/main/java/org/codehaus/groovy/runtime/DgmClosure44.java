/*
 * Exposes the static collate(Object[], int, int, boolean) of ArrayGroovyMethods as a meta-method
 * whose receiver is an object array. A method handle to that target is resolved once, when the
 * class initializes. doMethodInvoke converts the arguments before making the direct call, while
 * invoke casts them as they arrive.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure44 extends GeneratedMetaMethod {

    /**
     * Set in the static block. findStatic needs the exact signature from targetType, so a mismatch
     * stops class initialization.
     */
    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "collate", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    
    public DgmClosure44(String name, CachedClass clazz, Class returnType, Class[] parameters) {
        super(name, clazz, returnType, parameters);
    }
    
    /**
     * The arguments are read in order: argumentArray[0] and [1] are unboxed to the two int
     * parameters, and [2] is unboxed to the boolean.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        
        return ArrayGroovyMethods.collate((Object[]) object, DefaultTypeTransformation.intUnbox(argumentArray[0]), DefaultTypeTransformation.intUnbox(argumentArray[1]), DefaultTypeTransformation.booleanUnbox(argumentArray[2]) );
    }
    
    
    /**
     * No coercion runs here, so argumentArray must already hold values that intUnbox and
     * booleanUnbox accept, in positions 0 to 2.
     */
    @Override
    public Object invoke(Object object, Object[] argumentArray) {
        return ArrayGroovyMethods.collate((Object[]) object, DefaultTypeTransformation.intUnbox(argumentArray[0]), DefaultTypeTransformation.intUnbox(argumentArray[1]), DefaultTypeTransformation.booleanUnbox(argumentArray[2]));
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
        return MethodType.methodType(List.class, Object[].class, int.class, int.class, boolean.class);
    }

}
