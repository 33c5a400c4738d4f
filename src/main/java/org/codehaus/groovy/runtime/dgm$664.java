/*
 * Exposes DefaultGroovyMethods.asUnmodifiable(Collection) as a GeneratedMetaMethod that takes no
 * arguments beyond the receiver. The static handle is resolved once at class initialization. Both
 * invoke paths call asUnmodifiable directly, with the receiver cast to Collection.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$664 extends GeneratedMetaMethod {
    /**
     * @see org.codehaus.groovy.runtime.DefaultGroovyMethods#asUnmodifiable
     */

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asUnmodifiable", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }
    public dgm$664(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args is never read, so its length does not matter here. A receiver that is not a
        // Collection throws ClassCastException.
        return DefaultGroovyMethods.asUnmodifiable((Collection) object);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // the method takes no arguments; the coercion is still applied
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asUnmodifiable((Collection) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }


    private static MethodType targetMethodType(){
        // One parameter, the receiver, and Collection as the return class; findStatic needs both
        // to match the target exactly.
        Class<?>[] params = new Class[1];

        params[0] = Collection.class;

        return MethodType.methodType(Collection.class, params);
    }
}
