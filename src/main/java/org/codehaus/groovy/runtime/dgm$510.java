/*
 * Makes ArrayGroovyMethods.toImmutableList(Object[]) callable through Groovy's meta-method
 * dispatch. On both direct paths the receiver is cast to Object[] and handed to the static method.
 * getTargetMethodHandle returns a handle resolved a single time when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableList(Object[])}.
 */
public class dgm$510 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Resolution uses the (Object[])List signature from methodType, so an overload taking
            // a primitive array would not match it.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableList", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$510(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Arrays of reference types pass this cast, but a primitive array such as int[] throws
        // ClassCastException.
        return ArrayGroovyMethods.toImmutableList((Object[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableList((Object[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{Object[].class};
        return MethodType.methodType(List.class, parameters);
    }
}
