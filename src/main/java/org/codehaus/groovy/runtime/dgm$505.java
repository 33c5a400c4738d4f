/*
 * Lets Groovy's meta-method dispatch call ArrayGroovyMethods.toImmutableList on a char[] receiver.
 * Both invoke and doMethodInvoke cast the receiver and call the static method directly.
 * getTargetMethodHandle instead returns a handle that is looked up once, when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableList(char[])}.
 */
public class dgm$505 extends GeneratedMetaMethod {
    /**
     * Shared by every instance; it is set once in the static initializer and only read afterwards.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableList", methodType());
        } catch (Throwable e) {
            // rethrow lets a checked lookup failure leave the initializer without being wrapped
            // here. Its RuntimeException return type lets the compiler treat TARGET as assigned on
            // every path.
            throw rethrow(e);
        }
    }

    public dgm$505(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toImmutableList((char[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableList((char[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{char[].class};
        return MethodType.methodType(List.class, parameters);
    }
}
