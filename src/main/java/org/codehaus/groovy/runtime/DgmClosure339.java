/*
 * Exposes the receiver-only ArrayGroovyMethods.max overload for int[] as a meta-method. Both
 * invoke paths call it, and doMethodInvoke runs coercion first. A static MethodHandle to the
 * overload is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is generated.
 */
public class DgmClosure339 extends GeneratedMetaMethod{
    public DgmClosure339(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }
    public Object invoke(Object object, Object[] args) {
        // The int result is boxed to an Integer to fit the Object return. A receiver that is not
        // an int[] throws ClassCastException.
        return  ArrayGroovyMethods.max((int[]) object);
    }
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The coerced array is discarded because the target takes no argument beyond the receiver.
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.max((int[]) object);
    }

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "max", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    // Throws the given throwable without wrapping it, even if it is checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    private static MethodType targetType() {
        Class<?>[] parameters = {int[].class};
        return MethodType.methodType(int.class, parameters);
    }
}
