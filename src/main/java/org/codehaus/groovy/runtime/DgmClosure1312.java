/*
 * Exposes DefaultGroovyMethods.sum(Iterator, Object, Closure) as a meta method on Iterator
 * receivers with two arguments, a value of any type followed by a Closure. invoke works on the raw
 * array and doMethodInvoke on the coerced one. Both delegate to the static overload that TARGET
 * also refers to.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1312 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"sum",methodType());
        } catch (Throwable e){
            throw rethrow(e);
        }
    }

    public DgmClosure1312(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args){
        return DefaultGroovyMethods.sum((Iterator)object, args[0], (Closure)args[1]);}

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        Object[] arg = coerceArgumentsToClasses(argumentArray);
        // An array with fewer than two elements throws ArrayIndexOutOfBoundsException before the
        // target is called.
        return DefaultGroovyMethods.sum((Iterator)object, arg[0], (Closure)arg[1]);}

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType(){
        // The Iterator receiver type separates this lookup from the Iterable variant that has the
        // same two trailing parameters.
        Class<?>[] parameterArray = {Iterator.class, Object.class, Closure.class};
        return MethodType.methodType(Object.class, parameterArray);
    }
}
