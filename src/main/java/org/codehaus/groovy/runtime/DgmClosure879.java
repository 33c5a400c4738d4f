/*
 * Dispatches a metaclass call to DefaultGroovyMethods.findIndexOf(Iterable, int, Closure), which
 * returns an int. The handle is resolved once in the class initializer. The invoke paths convert
 * the boxed first argument to a primitive int with DefaultTypeTransformation.intUnbox before
 * calling the target, because its second parameter is int.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure879 extends GeneratedMetaMethod {


    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "findIndexOf", targetType());
        } catch (final Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure879(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(final Object object, final Object[] argumentArray) {
        // intUnbox turns the boxed argument into the int the target takes; for example Integer 2
        // becomes 2, and the closure then comes from argumentArray[1].
        return DefaultGroovyMethods.findIndexOf((Iterable) object, DefaultTypeTransformation.intUnbox(argumentArray[0]), (Closure) argumentArray[1]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] arr = coerceArgumentsToClasses(argumentArray);
        // arr holds the coerced copy so that both the int and the closure are read from the same
        // array.
        return DefaultGroovyMethods.findIndexOf((Iterable) object, DefaultTypeTransformation.intUnbox(arr[0]), (Closure) arr[1]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static private <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType targetType() {
        final Class<?>[] pType = new Class[]{Iterable.class, int.class, Closure.class};
        return MethodType.methodType(int.class, pType);
    }
}
