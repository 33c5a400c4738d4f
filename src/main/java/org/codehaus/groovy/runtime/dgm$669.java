/*
 * Exposes DefaultGroovyMethods.asUnmodifiable(NavigableMap) as a GeneratedMetaMethod. A static
 * handle is resolved once at class initialization from a method type that pairs a NavigableMap
 * parameter with a SortedMap return class. Both invoke paths call the method directly, with the
 * receiver cast to NavigableMap.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.NavigableMap;
import java.util.SortedMap;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$669 extends GeneratedMetaMethod {
    /**
     * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asUnmodifiable(NavigableMap)}
     */

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asUnmodifiable", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }

    public dgm$669(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Overload resolution uses the cast's static type, so this always binds the NavigableMap
        // overload, even for receivers that also match other overloads.
        return DefaultGroovyMethods.asUnmodifiable((NavigableMap) object);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // the method takes no arguments; the coercion is still applied
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asUnmodifiable((NavigableMap) object);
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

        params[0] = NavigableMap.class;

        // SortedMap, not NavigableMap, is the return class here; findStatic matches it exactly
        // against the declared return type.
        return MethodType.methodType(SortedMap.class, params);
    }
}
