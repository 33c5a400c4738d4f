/*
 * Lets the runtime call the static ArrayGroovyMethods.join(byte[]) as a meta method. Both invoke
 * paths cast the receiver to byte[] and call join, while TARGET holds a handle to that overload,
 * resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$305 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    static {
        // findStatic needs the exact type from joinMethodType; any lookup failure is rethrown, so
        // the class fails to initialize.
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "join", joinMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$305(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.join((byte[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.join((byte[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Throws t unchanged; the cast to the unchecked type T lets checked exceptions escape without
     * being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType joinMethodType() {
        Class[] pt = new Class[]{byte[].class};
        return MethodType.methodType(String.class, pt);
    }
}
