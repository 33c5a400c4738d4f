/*
 * Bridges the static DefaultGroovyMethods.combinations(Iterable, Closure) into the
 * GeneratedMetaMethod contract. The receiver is cast to Iterable and the single argument to
 * Closure, taken raw in invoke and from the coerceArgumentsToClasses result in doMethodInvoke.
 * Whatever List the method returns comes back as Object. The TARGET handle to the same method is
 * resolved once when the class initialises.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure759 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "combinations", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure759(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.combinations((Iterable) object, 
                (Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args){
        Object[] arr = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.combinations((Iterable) object, 
                (Closure) arr[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        // The shared handle has the type (Iterable, Closure)List.
        return TARGET;
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    private static MethodType targetType(){
        // Adding Closure to the one-parameter list selects this combinations overload.
        Class<?>[] parameters = {Iterable.class, Closure.class};
        MethodType methodType = MethodType.methodType(List.class, parameters);
        return methodType;
    }

}
