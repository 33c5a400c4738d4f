/*
 * Exposes ArrayGroovyMethods.equals(double[], double[]) as a meta method whose receiver and single
 * argument are both double arrays. The target returns a primitive boolean, which invoke and
 * doMethodInvoke return boxed as a Boolean. TARGET is the matching static handle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure131 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"equals",methodType());
        } catch (Throwable e){
            throw rethrow(e);
        }
    }

    public DgmClosure131(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args){
        // Both casts are to exactly double[], so an int[] or Double[] argument throws
        // ClassCastException instead of being converted here.
        return ArrayGroovyMethods.equals((double[])object, (double[])args[0]);}

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        Object[] arg = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.equals((double[])object, (double[])arg[0]);}

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType(){
        Class<?>[] parameterArray = {double[].class, double[].class};
        // The return type is boolean.class, not Boolean.class, because findStatic needs the
        // target's exact primitive return type.
        return MethodType.methodType(boolean.class, parameterArray);
    }
}
