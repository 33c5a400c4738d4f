/*
 * Exposes DefaultGroovyMethods.asUnmodifiable(SortedMap) as a GeneratedMetaMethod. The static
 * TARGET handle is resolved once during class initialization, and getTargetMethodHandle returns
 * that single handle for every instance. invoke and doMethodInvoke call the method directly, with
 * the receiver cast to SortedMap.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.SortedMap;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$670 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asUnmodifiable", targetMethodType());
        } catch (Throwable e) {
            // The declared RuntimeException return lets this line compile as a throw, so the
            // compiler treats TARGET as assigned on every path out of the initializer.
            throw sneakyThrow(e);
        }
    }
    public dgm$670(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // A receiver that is not a SortedMap throws ClassCastException; args is ignored.
        return DefaultGroovyMethods.asUnmodifiable((SortedMap) object);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // the method takes no arguments; the coercion is still applied
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asUnmodifiable((SortedMap) object);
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

        params[0] = SortedMap.class;

        return MethodType.methodType(SortedMap.class, params);
    }
}
