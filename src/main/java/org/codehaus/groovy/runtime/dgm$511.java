/*
 * Dispatches Groovy meta-method calls with a short[] receiver to
 * ArrayGroovyMethods.toImmutableList. invoke and doMethodInvoke cast the receiver and call the
 * static method. getTargetMethodHandle returns the handle resolved when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableList(short[])}.
 */
public class dgm$511 extends GeneratedMetaMethod {
    /**
     * Assigned only in the static initializer. If resolution fails, the class cannot initialize,
     * so a live instance always sees a resolved handle.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableList", methodType());
        } catch (Throwable e) {
            // Routing through rethrow throws the original exception object instead of wrapping it
            // in a new unchecked exception here.
            throw rethrow(e);
        }
    }

    public dgm$511(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toImmutableList((short[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableList((short[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{short[].class};
        return MethodType.methodType(List.class, parameters);
    }
}
