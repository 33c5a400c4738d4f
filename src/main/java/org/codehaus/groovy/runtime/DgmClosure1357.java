/*
 * Makes DefaultGroovyMethods.toListString(Collection) callable as a meta method. invoke and
 * doMethodInvoke cast the receiver to Collection and return toListString's String.
 * getTargetMethodHandle returns the matching static handle, which is looked up once when the class
 * is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1357 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            // The type (Collection)String selects the one-argument toListString. The two-argument
            // form is found elsewhere with an added int.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"toListString",createMethodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    public DgmClosure1357(String name,CachedClass declClass, Class returnType, Class[] parameters) {
        super(name,declClass,returnType,parameters);
    }
    
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.toListString((Collection)object);
    }
    
    /**
     * A receiver that is not a Collection fails the cast with ClassCastException before
     * toListString is reached.
     */
    public final Object doMethodInvoke(Object object, Object[] inputArguments) {
        coerceArgumentsToClasses(inputArguments);
        return DefaultGroovyMethods.toListString((Collection)object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType createMethodType(){
        Class<?>[] args = { Collection.class };
        return MethodType.methodType(String.class,args);
    }
}
