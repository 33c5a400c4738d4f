/*
 * Makes DefaultGroovyMethods.addAll(Collection, Iterable) callable as a meta method. The receiver
 * is cast to Collection and args[0] to Iterable, then the static method is called directly. A
 * boolean result is boxed as Boolean on return. A MethodHandle with the exact (Collection,
 * Iterable) to boolean type is cached in TARGET when the class initialises.
 */
package org.codehaus.groovy.runtime;

import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta method for {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#addAll(java.util.Collection, Iterable)}
 * method with parameters [Collection, Iterable]
 */
public class DgmClosure601 extends GeneratedMetaMethod {
    private static final java.lang.invoke.MethodHandle TARGET;

    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "addAll", 
                targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    public DgmClosure601(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // An array argument is not an Iterable and fails here. Arrays are handled by the Object[]
        // overload, so the two overloads do not overlap.
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.addAll((java.util.Collection) object, (Iterable) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] localArgs = coerceArgumentsToClasses(args);
        // Element 0 of the coerced array is used, not args[0]. The coercion therefore applies
        // before the Iterable cast.
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.addAll((java.util.Collection) object, (Iterable) localArgs[0]);
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle(){
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static java.lang.invoke.MethodType targetType(){
        Class<?>[] parameters = { Collection.class, Iterable.class };
        // Iterable.class separates this overload from addAll(Collection, Object[]) when findStatic
        // resolves it.
        return java.lang.invoke.MethodType.methodType(boolean.class, parameters);
    }
}
