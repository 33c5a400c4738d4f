/*
 * Exposes DefaultGroovyMethods.asType(Object, Class) as a GeneratedMetaMethod, the overload that
 * takes any receiver. A static handle to it is resolved once at class initialization. Both invoke
 * paths call asType directly; doMethodInvoke first runs the arguments through
 * coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$661 extends GeneratedMetaMethod {

    /**
     * @see org.codehaus.groovy.runtime.DefaultGroovyMethods#asType(Object, Class)
     */

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asType", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }
    public dgm$661(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The receiver is passed without a cast because the target takes Object; only the first
        // argument is cast to Class.
        return DefaultGroovyMethods.asType(object, (Class) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.asType(object, (Class) argumentArray[0]);
    }

    @Override public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }


    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    /**
     * findStatic selects by exact type, so the Object.class parameter here picks this overload
     * rather than the Number, Map or Collection ones.
     */
    private static MethodType targetMethodType() {
        Class<?>[] params = new Class[2];

        params[0] = Object.class;
        params[1] = Class.class;

        return MethodType.methodType(Object.class, params);
    }
}
