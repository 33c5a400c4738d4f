/*
 * Binds the meta-method to DefaultGroovyMethods.tails(Iterable), with the receiver as the
 * iterable. invoke and doMethodInvoke cast the receiver and forward it, ignoring the arguments.
 * getTargetMethodHandle returns the handle resolved once during class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1318 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "tails", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1318(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.tails(((Iterable) object));
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return DefaultGroovyMethods.tails(((Iterable) object));
    }

    public MethodHandle getTargetMethodHandle() { return TARGET; }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Unlike the parameter, the return type is List. findStatic requires it to match the declared
     * return of tails exactly, so giving Iterable here would make the lookup fail.
     */
    private static MethodType targetType() {
        Class<?>[] params = { Iterable.class };
        return MethodType.methodType(List.class, params);
    }
}
