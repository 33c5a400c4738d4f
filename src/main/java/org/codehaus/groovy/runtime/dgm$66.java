/*
 * Exposes ArrayGroovyMethods.contains(char[], Object) as a GeneratedMetaMethod, with a char array
 * as receiver and one argument of any type. The handle is found once at class initialization and
 * returned by getTargetMethodHandle. Both invoke paths call contains directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$66 extends GeneratedMetaMethod {

    /**
     * @see org.codehaus.groovy.runtime.ArrayGroovyMethods#contains(char[], Object)
     */


    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "contains", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }

    private static <T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }
    public dgm$66(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args[0] is passed without a cast, so any value, including null, reaches contains. The
        // boolean result is boxed to Boolean for the Object return.
        return ArrayGroovyMethods.contains((char[]) object, args[0]);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses( argumentArray );
        return ArrayGroovyMethods.contains((char[]) object, argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }


    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[2];

        params[0] = char[].class;
        params[1] = Object.class;

        // The primitive boolean return must match the target's declared return exactly for
        // findStatic to succeed.
        return MethodType.methodType(boolean.class, params);
    }
}
