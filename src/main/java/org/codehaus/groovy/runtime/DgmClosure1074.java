/*
 * Adapts the isSorted overload on DefaultGroovyMethods that takes an Iterable receiver and a
 * Comparator to Groovy's meta-method dispatch. invoke casts both values directly. doMethodInvoke
 * coerces the argument array first and casts its first element. getTargetMethodHandle returns a
 * handle to the same helper resolved in the static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1074 extends GeneratedMetaMethod {

    public DgmClosure1074(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The first argument must be a Comparator or null, or this cast throws ClassCastException;
        // arguments after the first are ignored.
        return DefaultGroovyMethods.isSorted(
                (Iterable) object,
                (Comparator) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The reassignment ensures the Comparator cast below is applied to the coerced value, not
        // the raw argument.
        argumentArray=coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.isSorted((Iterable) object, (Comparator) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    private static MethodType targetMethodType() {
        // The parameter order, Iterable then Comparator, must match the helper exactly, since
        // findStatic does no conversion.
        Class<?>[] targetParameters = new Class<?>[] {
                Iterable.class,
                Comparator.class };
        return MethodType.methodType(boolean.class, targetParameters);
    }

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "isSorted", targetMethodType());
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
