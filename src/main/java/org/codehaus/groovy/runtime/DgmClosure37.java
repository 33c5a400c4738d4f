/*
 * Adapts ArrayGroovyMethods.chop(long[], int[]), a static method that returns a List, to the
 * GeneratedMetaMethod contract. The receiver is the long[] and the first argument the int[].
 * invoke and doMethodInvoke call the method directly, while getTargetMethodHandle returns the
 * handle the static initializer finds once by name and type().
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure37 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "chop", type());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    
    public DgmClosure37(String name, CachedClass declaringClass, Class theClass, Class[] parameterTypes) {
        super(name, declaringClass, theClass, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The result is already an object, so nothing is boxed. A receiver that is not a long[]
        // throws ClassCastException.
        return ArrayGroovyMethods.chop((long[]) object, (int[]) args[0]);
    }
    
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray=coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.chop((long[]) object, (int[]) argumentArray[0]);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
    
    private static MethodType type() {
        final Class<?>[] args = {long[].class, int[].class};
        return MethodType.methodType(java.util.List.class, args);
    }
}
