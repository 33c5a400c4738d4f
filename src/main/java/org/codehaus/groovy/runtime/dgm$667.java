/*
 * Exposes DefaultGroovyMethods.asUnmodifiable(NavigableSet) as a GeneratedMetaMethod. A static
 * handle to that overload is looked up once at class initialization and returned by
 * getTargetMethodHandle. Both invoke paths call the method directly on the receiver cast to
 * NavigableSet.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.NavigableSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$667 extends GeneratedMetaMethod {
    /**
     * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asUnmodifiable(NavigableSet)}
     */

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asUnmodifiable", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }
    public dgm$667(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A plain Set or any other receiver that is not a NavigableSet throws ClassCastException
        // here, since this class has no fallback to another overload.
        return DefaultGroovyMethods.asUnmodifiable((NavigableSet) object);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // the method takes no arguments; the coercion is still applied
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asUnmodifiable((NavigableSet) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }


    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[1];

        params[0] = NavigableSet.class;

        // NavigableSet serves as both the parameter and the return class; findStatic fails if the
        // target declares any other return type.
        return MethodType.methodType(NavigableSet.class, params);
    }
}
