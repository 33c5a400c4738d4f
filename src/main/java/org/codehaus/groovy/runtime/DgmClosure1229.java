/*
 * Exposes DefaultGroovyMethods.remainder(Number, Number) as a meta method on a Number receiver and
 * returns the helper's Number result. A handle to the helper is cached from the static
 * initializer. doMethodInvoke coerces only the single argument, through the first declared
 * parameter type. isValidMethod lets a caller check whether a given argument class fits that
 * parameter.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1229 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = java.lang.invoke.MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "remainder", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public DgmClosure1229(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
       super(name,declaringClass,returnType,parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        final java.lang.Number __intermediate_0 = (java.lang.Number)object;
        final java.lang.Number __intermediate_1 = (java.lang.Number)args[0];
        java.lang.Number ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.remainder(__intermediate_0, __intermediate_1);
        return (java.lang.Number) ret;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        final java.lang.Number __intermediate_0 = (java.lang.Number)object;
        // Only args[0] is converted, via the CachedClass of the first parameter, instead of
        // running coerceArgumentsToClasses over the whole array.
        final java.lang.Number __intermediate_1 = (java.lang.Number)getParameterTypes()[0].coerceArgument(args[0]);
        java.lang.Number ret = org.codehaus.groovy.runtime.DefaultGroovyMethods.remainder(__intermediate_0, __intermediate_1);
        return (java.lang.Number) ret;
    }

    public boolean isValidMethod(Class[] argumentTypes) {
        // A null type array is accepted as matching. Otherwise the array needs at least one entry,
        // and only its first class is tested for assignability to the declared parameter.
        if ( argumentTypes == null ) return true;
        return getParameterTypes()[0].isAssignableFrom(argumentTypes[0]);
    }

    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] paramTypes = {java.lang.Number.class, java.lang.Number.class};
        // The return type is Number.class, not void, so this handle yields the remainder value
        // that invoke returns.
        return MethodType.methodType(java.lang.Number.class, paramTypes);
    }

}
