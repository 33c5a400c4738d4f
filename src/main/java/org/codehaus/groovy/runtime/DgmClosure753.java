/*
 * Bridges the static DefaultGroovyMethods.collecting(Iterator, Function) into the
 * GeneratedMetaMethod contract; it differs from the Closure overload only in casting its single
 * argument to Function. invoke forwards the raw arguments, and doMethodInvoke forwards the ones
 * returned by coerceArgumentsToClasses. The TARGET handle to the same method is built once during
 * class initialisation and shared by all instances.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Iterator;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure753 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "collecting", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure753(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] must already be a Function here; anything else throws ClassCastException before
        // collecting runs.
        return DefaultGroovyMethods.collecting((Iterator) object, 
                (Function) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args){
        Object[] arr = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.collecting((Iterator) object, 
                (Function) arr[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }

    private static MethodType targetType(){
        // Function rather than Closure selects this collecting overload.
        Class<?>[] parameters = {Iterator.class, Function.class};
        MethodType methodType = MethodType.methodType(Iterator.class, parameters);
        return methodType;
    }

}
