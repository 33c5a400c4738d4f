/*
 * Makes DefaultGroovyMethods.toSet(Enumeration) callable as a meta method. Both invoke paths cast
 * the receiver to Enumeration and return toSet's Set. getTargetMethodHandle returns a handle to
 * the same static method, resolved once when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Enumeration;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1367 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    
    static {
        try {
            // The lookup uses the exact type (Enumeration)Set. A failure here makes initialization
            // of this class fail.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"toSet",createMethodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    
    public DgmClosure1367(String name,CachedClass declClass, Class returnType, Class[] parameters) {
        super(name,declClass,returnType,parameters);
    }
    
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.toSet((Enumeration)object);
    }
    
    public final Object doMethodInvoke(Object object, Object[] inputArguments) {
        coerceArgumentsToClasses(inputArguments);
        return DefaultGroovyMethods.toSet((Enumeration)object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    /**
     * Because T is inferred as RuntimeException at the call site, t is thrown unchanged even when
     * it is a checked exception.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType createMethodType(){
        Class<?>[] args = { Enumeration.class };
        return MethodType.methodType(Set.class,args);
    }
}
