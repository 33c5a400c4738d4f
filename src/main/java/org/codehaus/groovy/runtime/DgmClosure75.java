/*
 * Exposes the static ArrayGroovyMethods.count(char[], Object) through the GeneratedMetaMethod
 * contract. Both invoke paths cast the receiver to char[] and hand the single argument over as a
 * plain Object; doMethodInvoke takes that argument from the array coerceArgumentsToClasses
 * returns. A handle to the same method is looked up once when the class initialises and is shared
 * by all instances.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure75 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "count", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure75(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.count((char[]) object, 
                args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args){
        Object[] arr = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.count((char[]) object, 
                arr[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    private static MethodType targetType(){
        Class<?>[] parameters = {char[].class, Object.class};
        // findStatic matches types exactly, so the Number return here must equal the declared
        // return type of count.
        MethodType methodType = MethodType.methodType(Number.class, parameters);
        return methodType;
    }

}
