/*
 * Exposes ArrayGroovyMethods.contains(double[], Object) as a GeneratedMetaMethod whose receiver is
 * a double array and whose single argument may be any object. The handle is found once at class
 * initialization. invoke and doMethodInvoke call contains directly and return its boolean result
 * boxed as a Boolean.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$67 extends GeneratedMetaMethod {

    /**
     * @see org.codehaus.groovy.runtime.ArrayGroovyMethods#contains(double[], Object)
     */

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "contains", targetMethodType());
        } catch (Throwable e) { throw sneakyThrow(e);}
    }

    public dgm$67(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.contains((double[]) object, args[0]);
    }

    @Override
    final public Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Reassigned so that argumentArray[0] below reads the coerced value rather than the
        // caller's.
        argumentArray = coerceArgumentsToClasses( argumentArray );
        return ArrayGroovyMethods.contains((double[]) object, argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }



    /**
     * Java erases T, so the cast performs no check and ex propagates as thrown, checked or not.
     */
    private static<T extends Throwable>RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    private static MethodType targetMethodType(){
        Class<?>[] params = new Class[2];

        params[0] = double[].class;
        params[1] = Object.class;

        return MethodType.methodType(boolean.class, params);
    }
}
