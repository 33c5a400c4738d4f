/*
 * Adapts the void ArrayGroovyMethods.putAt overload taking a double array, an IntRange and an
 * Iterable into a GeneratedMetaMethod. The handle is resolved once per class load. invoke and
 * doMethodInvoke call putAt directly with cast arguments and return null, since the target is
 * void.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$397 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // putAt(double[],IntRange,Iterable)
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"putAt",createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$397(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name,declaringClass,returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // Only args[0] and args[1] are read. Extra elements are ignored, and fewer than two throw
        // ArrayIndexOutOfBoundsException.
        ArrayGroovyMethods.putAt(
                (double[]) object,
                
                        (groovy.lang.IntRange) args[0],
                
                        (java.lang.Iterable) args[1]
                
        );
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        argumentArray = coerceArgumentsToClasses(argumentArray);                ArrayGroovyMethods.putAt(
                (double[]) object,
                
                        (groovy.lang.IntRange) argumentArray[0],
                
                        (java.lang.Iterable) argumentArray[1]
        );
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        // Returns the static handle resolved at class initialization; it is the same object for
        // every instance.
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The RuntimeException return type lets the call sites write throw rethrow(e), which the
        // compiler treats as an abrupt exit.
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = {double[].class,groovy.lang.IntRange.class,java.lang.Iterable.class};
        return MethodType.methodType(void.class,parameters);
    }
}
