/*
 * Adapts the ArrayGroovyMethods.plus overload taking an Object array and an Iterable into a
 * GeneratedMetaMethod. The handle for that signature is resolved once at class initialization.
 * invoke and doMethodInvoke cast their arguments and call the overload directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$389 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // plus(Object[],Iterable)
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class,"plus",createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$389(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes){
        super(name,declaringClass,returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // Casting to Iterable keeps this call on the Iterable overload. A List passed as args[0]
        // does not reach plus(Object[],Collection), because the static type decides.
        return ArrayGroovyMethods.plus(
                (java.lang.Object[]) object,
                
                        (java.lang.Iterable) args[0]
                
        );
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        // Only argumentArray[0] is read after coercion. Extra elements are ignored, and an empty
        // array throws ArrayIndexOutOfBoundsException.
        argumentArray = coerceArgumentsToClasses(argumentArray); return ArrayGroovyMethods.plus(
                (java.lang.Object[]) object,
                
                        (java.lang.Iterable) argumentArray[0]
        ); }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters = {java.lang.Object[].class,java.lang.Iterable.class};
        return MethodType.methodType(java.lang.Object[].class,parameters);
    }
}
