/*
 * Forwards chop on an Iterator receiver with an int[] argument to
 * DefaultGroovyMethods.chop(Iterator, int[]), which is declared to return an Iterator. The int
 * array arrives as the single element at index 0 of the argument array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure681 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "chop", createMethodType());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
    
    public DgmClosure681(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);   
    }

    @Override
    public Object invoke(Object target, Object[] arguments) {
        // The argument must already be an int[], because invoke does no coercion. An Integer[] or
        // a list of integers fails the cast.
        return DefaultGroovyMethods.chop((Iterator)target, (int[])arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // Casts the coerced element, so any conversion done by coerceArgumentsToClasses applies
        // before the int[] cast.
        return DefaultGroovyMethods.chop((Iterator)object, (int[])argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static MethodType createMethodType() {
        Class<?>[] pTypeArray = {Iterator.class, int[].class};
        return MethodType.methodType(Iterator.class, pTypeArray);
    }

}
