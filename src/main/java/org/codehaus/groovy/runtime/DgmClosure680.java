/*
 * Handles bufferedIterator on a List receiver by calling
 * DefaultGroovyMethods.bufferedIterator(List), which returns BufferedIterator. A static
 * MethodHandle to the List overload is resolved once at class initialization and exposed through
 * getTargetMethodHandle. invoke and doMethodInvoke call the method directly.
 */
package org.codehaus.groovy.runtime;

import groovy.util.BufferedIterator;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure680 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "bufferedIterator", createMethodType());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
    
    public DgmClosure680(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);   
    }

    @Override
    public Object invoke(Object target, Object[] arguments) {
        // Casting to List selects the List overload at compile time, even though a List is also an
        // Iterable.
        return DefaultGroovyMethods.bufferedIterator((List)target);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.bufferedIterator((List)object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static MethodType createMethodType() {
        Class<?>[] pTypeArray = {List.class};
        // The List parameter class here is what separates this lookup from the Iterable overload
        // of the same name.
        return MethodType.methodType(BufferedIterator.class, pTypeArray);
    }

}
