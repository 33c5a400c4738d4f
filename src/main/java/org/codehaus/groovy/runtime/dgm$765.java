/*
 * Connects DefaultGroovyMethods.containsAll(Iterable, Object[]) to the meta-method interface,
 * taking the whole array as one argument rather than spreading it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$765 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "containsAll", methodType());
        } catch (Throwable t) {
            // A failed lookup leaves TARGET unassigned, so the class cannot initialize and the
            // error surfaces when it first loads.
            throw rethrow(t);
        }
    }

    public dgm$765(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] must itself be an Object[]; passing a List or a primitive array such as int[]
        // fails the cast with ClassCastException.
        return DefaultGroovyMethods.containsAll((Iterable) object,  (Object[]) args[0]);
    }

    public final Object doMethodInvoke(Object object,Object[] argumentArray){
        Object[] coercedArgs = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.containsAll((Iterable) object, (Object[]) coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        // Object[].class as the second parameter type means only the array form of containsAll is
        // found, not any other overload.
        return MethodType.methodType(Boolean.TYPE, new Class[] { Iterable.class, Object[].class } );
    }
}
