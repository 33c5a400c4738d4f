/*
 * Exposes DefaultGroovyMethods.asType(Map, Class) as a GeneratedMetaMethod. A handle to that
 * overload is resolved once when the class initializes and is shared by all instances. invoke and
 * doMethodInvoke cast the receiver to Map and the first argument to Class, then call asType
 * directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$663 extends GeneratedMetaMethod {
    /**
     * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asType}
     */

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asType", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }

    /**
     * Passes all four values unchanged to GeneratedMetaMethod; this class keeps no per-instance
     * state.
     */
    public dgm$663(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.asType((Map) object, (Class) args[0]);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses( argumentArray );
        return DefaultGroovyMethods.asType((Map) object, (Class) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }
    /**
     * Two parameters, Map then Class, with Object as the return class, in the order the call sites
     * use.
     */
    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[2];

        params[0] = Map.class;
        params[1] = Class.class;

        return MethodType.methodType(Object.class, params);
    }
}
