/*
 * Exposes DefaultGroovyMethods.asType(Iterable, Class) as a GeneratedMetaMethod. The static TARGET
 * handle is resolved once at class initialization. Both invoke paths call the static method
 * directly, with the receiver cast to Iterable and the first argument cast to Class.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$659 extends GeneratedMetaMethod {
    /**
     * Shared by all instances, since it is static and assigned only in the static initializer.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asType", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }
    public dgm$659(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.asType((Iterable) object, (Class) args[0]);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses( argumentArray );
        return DefaultGroovyMethods.asType((Iterable) object, (Class) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        /**
         * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asType}
         */
        return TARGET;
    }


    /**
     * The unchecked cast to T is erased, so ex is rethrown as is without being declared. The
     * RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler sees
     * TARGET as definitely assigned.
     */
    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }
    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[2];

        params[0] = Iterable.class;
        params[1] = Class.class;

        return MethodType.methodType(Object.class, params);
    }
}
