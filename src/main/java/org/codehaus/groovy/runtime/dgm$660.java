/*
 * Exposes DefaultGroovyMethods.asType(Number, Class) as a GeneratedMetaMethod. TARGET is resolved
 * once when the class initializes. invoke and doMethodInvoke skip the handle and call asType
 * directly, with the receiver cast to Number and the first argument cast to Class.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$660 extends GeneratedMetaMethod {
    /**
     * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asType}
     */

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asType", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }

    public dgm$660(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A receiver that is not a Number, or a first argument that is not a Class, throws
        // ClassCastException here. An empty args array throws ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.asType((Number) object, (Class) args[0]);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses( argumentArray );
        // Reads the coerced array, since argumentArray was reassigned on the previous line.
        return DefaultGroovyMethods.asType((Number) object, (Class) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }



    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[2];

        params[0] = Number.class;
        params[1] = Class.class;

        return MethodType.methodType(Object.class, params);
    }
}
