/*
 * Exposes DefaultGroovyMethods.asType(Closure, Class) as a GeneratedMetaMethod. A static
 * MethodHandle to that method is looked up once when the class initializes, and every instance
 * shares it. invoke and doMethodInvoke bypass the handle and call asType directly; doMethodInvoke
 * first passes the arguments through coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$658 extends GeneratedMetaMethod {
    /**
     * @see org.codehaus.groovy.runtime.DefaultGroovyMethods#asType(Closure, Class)
     */

    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic needs an exact match of name, parameter classes and return class. Any
            // lookup failure is rethrown through sneakyThrow, so class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "asType", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }
    public dgm$658(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Unlike doMethodInvoke, this passes args[0] as given, so it must already be a Class or
        // the cast throws ClassCastException.
        return DefaultGroovyMethods.asType((Closure) object, (Class) args[0]);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses( argumentArray );
        return DefaultGroovyMethods.asType((Closure) object, (Class) argumentArray[0]);
    }

    @Override public MethodHandle getTargetMethodHandle() {
        /**
         * {@link org.codehaus.groovy.runtime.DefaultGroovyMethods#asType}
         */
        return TARGET;
    }


    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[2];

        params[0] = Closure.class;
        params[1] = Class.class;

        return MethodType.methodType(Object.class, params);
    }
}
