/*
 * Adapts the ArrayGroovyMethods.any overload taking a double array and a DoublePredicate into a
 * GeneratedMetaMethod. The handle is resolved once at class initialization. invoke and
 * doMethodInvoke call any directly and return its boolean boxed as a Boolean.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$4 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // any(double[],DoublePredicate)
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"any",createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$4(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name,declaringClass,returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The primitive boolean result is autoboxed to fit the Object return type. args[0] must
        // already be a DoublePredicate at runtime; anything else throws ClassCastException.
        return ArrayGroovyMethods.any(
                (double[]) object,
                
                        (java.util.function.DoublePredicate) args[0]
                
        );
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        argumentArray = coerceArgumentsToClasses(argumentArray); return ArrayGroovyMethods.any(
                (double[]) object,
                
                        (java.util.function.DoublePredicate) argumentArray[0]
        ); }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = {double[].class,java.util.function.DoublePredicate.class};
        // The primitive boolean.class is needed here. Boolean.class would not match the target,
        // and findStatic would fail.
        return MethodType.methodType(boolean.class,parameters);
    }
}
