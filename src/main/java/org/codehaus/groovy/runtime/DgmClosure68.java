/*
 * Binds contains on a float[] receiver to ArrayGroovyMethods.contains(float[], Object), which
 * returns a primitive boolean. invoke and doMethodInvoke pass the array and the first argument.
 * The boolean result is boxed to Boolean by the Object return type.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure68 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "contains", createMethodType());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
    
    public DgmClosure68(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);   
    }

    @Override
    public Object invoke(Object target, Object[] arguments) {
        // The searched value stays an Object. The arguments array is not coerced on this path.
        return ArrayGroovyMethods.contains((float[])target, arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.contains((float[])object, argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static MethodType createMethodType() {
        Class<?>[] pTypeArray = {float[].class, Object.class};
        // Uses boolean.class, not Boolean.class, because the static method returns a primitive and
        // findStatic needs the exact type.
        return MethodType.methodType(boolean.class, pTypeArray);
    }

}
