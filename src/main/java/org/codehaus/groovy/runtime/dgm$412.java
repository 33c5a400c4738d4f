/*
 * Exposes ArrayGroovyMethods.reverse(char[]) as a meta method whose receiver is the char array
 * itself. Both invoke and doMethodInvoke cast the receiver and call reverse directly.
 * getTargetMethodHandle hands out a handle to the same static method, which is looked up once when
 * the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated class for char[] org.codehaus.groovy.runtime.ArrayGroovyMethods.reverse(
 * char[])
 */
public class dgm$412 extends GeneratedMetaMethod {
    /**
     * Shared by every instance; if the lookup fails, class initialization fails, so no instance
     * can exist without this handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "reverse", createMethodType());
        } catch (Throwable e) {
            // The throw lets the compiler treat TARGET as definitely assigned; a checked lookup
            // failure arrives wrapped in ExceptionInInitializerError.
            throw sneakyThrow(e);
        }
    }

    public dgm$412(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.reverse((char[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return (
                ArrayGroovyMethods.reverse(
                        (char [])object
                )
        );
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        // Must match the char[] overload exactly, since findStatic accepts no other signature.
        Class<?>[] parameters = {char[].class};
        return MethodType.methodType(char[].class, parameters);
    }
}
