/*
 * Routes calls on an Iterable receiver to DefaultGroovyMethods.average(Iterable), which returns
 * Object. The two invoke paths call it directly, and getTargetMethodHandle hands out the handle
 * found once in the static block.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure672 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "average", createMethodType());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
    
    public DgmClosure672(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);   
    }

    @Override
    public Object invoke(Object target, Object[] arguments) {
        // Unlike doMethodInvoke, invoke skips argument coercion. A receiver that is not an
        // Iterable fails the cast with ClassCastException.
        return DefaultGroovyMethods.average((Iterable)target);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.average((Iterable)object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    private static MethodType createMethodType() {
        // Describes (Iterable)Object. findStatic must match it exactly, so changing either class
        // here breaks class initialization.
        Class<?>[] pTypeArray = {Iterable.class};
        return MethodType.methodType(Object.class, pTypeArray);
    }

}
