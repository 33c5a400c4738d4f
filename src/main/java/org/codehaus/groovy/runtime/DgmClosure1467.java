/*
 * Adapts DefaultGroovyMethods.withLazyDefault(List, Closure) into a meta method returning a
 * ListWithDefault. invoke casts the receiver to List and args[0] to Closure, doMethodInvoke does
 * the same on the output of coerceArgumentsToClasses, and getTargetMethodHandle returns the static
 * handle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;
import groovy.lang.ListWithDefault;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1467 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The handle is looked up once when the class initializes, using a lookup object that
            // belongs to this class, which is in the same package as DefaultGroovyMethods.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withLazyDefault", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1467.rethrow(any);
        }
    }

    public DgmClosure1467(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.withLazyDefault((List)object, (Closure)args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        Object[] coercedArguments = coerceArgumentsToClasses(argume);
        return DefaultGroovyMethods.withLazyDefault((List)object, (Closure)coercedArguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={List.class, Closure.class};
        // The return type ListWithDefault must match the target exactly for findStatic to succeed.
        return MethodType.methodType(ListWithDefault.class, parameters);
    }
}
