/*
 * Wraps the static ArrayGroovyMethods.every(boolean[]) as a no-argument meta-method on a boolean[]
 * receiver. A handle with type (boolean[])boolean is resolved once when the class initializes.
 * invoke and doMethodInvoke cast the receiver and call every directly, autoboxing its boolean
 * result.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure138 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "every", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure138(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        // Only the receiver is used; any entries in args are ignored.
        return ArrayGroovyMethods.every((boolean[]) target);
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.every((boolean[]) target);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // Because T is erased, this cast does no check at run time, and the original throwable is
        // rethrown as is.
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[1];
        parameters[0] = boolean[].class;
        return MethodType.methodType(boolean.class, parameters);
    }
}
