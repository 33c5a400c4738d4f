/*
 * Adapts ArrayGroovyMethods.toImmutableList(int[]) to Groovy's meta-method interface. Calls arrive
 * through invoke or doMethodInvoke, which cast the receiver to int[] and call the static method.
 * The same target is also available as a method handle, looked up once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableList(int[])}.
 */
public class dgm$508 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableList", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$508(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toImmutableList((int[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableList((int[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        // The parameter list holds only int[] because the target is a static method whose first
        // and only argument is the receiver.
        Class<?>[] parameters = new Class<?>[]{int[].class};
        // The List return type must match the target's declaration exactly for findStatic to
        // succeed.
        return MethodType.methodType(List.class, parameters);
    }
}
