/*
 * Exposes DefaultGroovyMethods.sum(Iterable) as an argument-free meta method on Iterable
 * receivers, returning the sum as Object. invoke and doMethodInvoke both ignore the argument array
 * and call the target with the cast receiver. TARGET is the matching static handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1305 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class,"sum",methodType());
        } catch (Throwable e){
            throw rethrow(e);
        }
    }

    public DgmClosure1305(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args){
        return DefaultGroovyMethods.sum((Iterable)object);}

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        coerceArgumentsToClasses(argumentArray);
        // A receiver that is not an Iterable fails here with ClassCastException before the target
        // runs.
        return DefaultGroovyMethods.sum((Iterable)object);}

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType(){
        Class<?>[] parameterArray = {Iterable.class};
        // The Object return type must match what sum(Iterable) declares, because findStatic
        // requires an exact type.
        return MethodType.methodType(Object.class, parameterArray);
    }
}
