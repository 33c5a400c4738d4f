/*
 * Adapts the int[] overload of ArrayGroovyMethods.withIndex to the GeneratedMetaMethod contract.
 * The receiver is cast and passed on, with doMethodInvoke running argument coercion first. The
 * static block caches a handle typed (int[]) to List.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure578 extends GeneratedMetaMethod {
    /**
     * Resolved once per class and shared by every instance, so getTargetMethodHandle returns the
     * same handle on each call.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "withIndex", targetType());
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

	public DgmClosure578(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The receiver is cast without coercion, so any receiver that is not an int[] fails here
        // with a ClassCastException.
        return ArrayGroovyMethods.withIndex((int[])object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.withIndex((int[])object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
        throw (T) ex;
    }
    private static MethodType targetType() {
        Class<?>[] pt = new Class[] { int[].class };
        return MethodType.methodType(List.class, pt);
    }
}
