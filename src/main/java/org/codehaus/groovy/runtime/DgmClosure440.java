/*
 * Binds ArrayGroovyMethods.shuffled(Object[], Random) as a meta-method on object arrays. Its
 * handle is looked up once at class initialization, and both invoke paths call the target
 * directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Random;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure440 extends GeneratedMetaMethod {

    private final static MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "shuffled", targetType());
        } catch (Throwable e) {
            // rethrow never returns normally. The leading throw lets the compiler treat the final
            // TARGET as assigned on every path.
            throw rethrow(e);
        }
    }
    
    public DgmClosure440(String name, CachedClass clazz, Class returnType, Class[] parameters) {
        super(name, clazz, returnType, parameters);
    }
    
    /**
     * After coercion, the argument at index 0 is cast to Random. A value of any other type fails
     * here with ClassCastException.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        
        return ArrayGroovyMethods.shuffled((Object[]) object, (Random) argumentArray[0] );
    }
    
    
    @Override
    public Object invoke(Object object, Object[] argumentArray) {
        return ArrayGroovyMethods.shuffled((Object[]) object, (Random) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
    	return TARGET;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    /**
     * The return type Object[] and the parameters (Object[], Random) must match the target
     * exactly, or findStatic fails.
     */
    private static MethodType targetType() {
        return MethodType.methodType(Object[].class, Object[].class, Random.class);
    }

}
