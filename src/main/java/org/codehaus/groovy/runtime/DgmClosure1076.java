/*
 * Adapts the static DefaultGroovyMethods.isSorted(Iterator, Comparator) overload to the
 * GeneratedMetaMethod contract. A call with an Iterator receiver and one Comparator argument
 * reaches the target in one of two ways: a direct cast-and-call in invoke or doMethodInvoke, or
 * the method handle resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1076 extends GeneratedMetaMethod {
    /**
     * Shared by every instance of this class; resolved in the static block and returned unchanged
     * by getTargetMethodHandle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            MethodHandle target = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "isSorted", targetType());
            TARGET = target;
        } catch (Throwable ex) {
            // The throw lets the compiler treat this path as abrupt, so the final field needs no
            // assignment here; a failed lookup escapes class initialization as an
            // ExceptionInInitializerError.
            throw sneakyThrow(ex);
        }
    }

    public DgmClosure1076(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.isSorted((Iterator) object, (Comparator) args[0]);
    }

    public final Object doMethodInvoke(Object object,Object[] argumentArray){
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.isSorted((Iterator) object, (Comparator) argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable unchecked, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType targetType() {
        Class<?>[] args = new Class<?>[] {Iterator.class, Comparator.class};
        return MethodType.methodType(boolean.class, args);
    }
}
