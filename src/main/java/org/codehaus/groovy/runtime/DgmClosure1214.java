/*
 * Wraps the static DefaultGroovyMethods.push(List, Object) as a GeneratedMetaMethod, with invoke,
 * doMethodInvoke and a method handle resolved once at class initialization. The receiver is cast
 * to List and the first argument is handed to push. Unlike the void adapters, both paths return
 * the target's result.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1214 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "push", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1214(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    
    public Object invoke(Object object, Object[] args) {
        // The primitive boolean from push is autoboxed to a Boolean, so callers get Boolean.TRUE
        // or Boolean.FALSE rather than null.
        return DefaultGroovyMethods.push((List)object, args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray){
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.push((List)object, argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * This is here to make the compiler happy, since it doesn't understand the throws clause on Throwable.
     */
    @SuppressWarnings ("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class[] parameters = new Class[] {
            List.class,
            Object.class
        };
        // The boolean return type is part of the exact type findStatic matches. Declaring Boolean
        // or void here would fail the lookup and the class initialization.
        return MethodType.methodType(boolean.class, parameters);
    }
}
