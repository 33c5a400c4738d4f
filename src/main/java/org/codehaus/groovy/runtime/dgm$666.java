/*
 * Exposes DefaultGroovyMethods.asUnmodifiable(Map) as a GeneratedMetaMethod, with the receiver as
 * its only operand. The Map overload is resolved into a static handle once at class
 * initialization. invoke and doMethodInvoke call it directly with a Map cast and never take a
 * value from the argument array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$666 extends GeneratedMetaMethod {
    /**
     * @see org.codehaus.groovy.runtime.DefaultGroovyMethods#asUnmodifiable
     */

    private static final MethodHandle TARGET;

    static {
        try {
            // If no static asUnmodifiable with the exact (Map)Map type exists, the lookup
            // exception leaves through sneakyThrow and the class cannot initialize.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asUnmodifiable", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }

    public dgm$666(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.asUnmodifiable((Map) object);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // the method takes no arguments; the coercion is still applied
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asUnmodifiable((Map) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }


    /**
     * Throws ex itself, not a wrapper; the declared RuntimeException return value is never
     * produced.
     */
    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }
    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[1];

        params[0] = Map.class;

        return MethodType.methodType(Map.class, params);
    }
}
