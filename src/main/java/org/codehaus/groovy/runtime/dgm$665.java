/*
 * Exposes DefaultGroovyMethods.asUnmodifiable(List) as a GeneratedMetaMethod. TARGET is found once
 * during class initialization and shared by all instances. invoke and doMethodInvoke ignore the
 * handle and call the static method directly, with the receiver cast to List, reading no
 * arguments.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$665 extends GeneratedMetaMethod {

    /**
     * Static and final, so it is set once in the static initializer before any constructor runs.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asUnmodifiable", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }

    public dgm$665(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.asUnmodifiable((List) object);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // the method takes no arguments; the coercion is still applied
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asUnmodifiable((List) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        /**
         * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asUnmodifiable(List)}
         */
        return TARGET;
    }


    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[1];

        params[0] = List.class;

        // List is both the parameter and the return class, which sets this lookup apart from the
        // Collection, Set and Map overloads.
        return MethodType.methodType(List.class, params);
    }
}
