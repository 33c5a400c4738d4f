/*
 * Exposes the static ArrayGroovyMethods.transpose for int[][] as a GeneratedMetaMethod, returning
 * an int[][]. A MethodHandle to the target is resolved once during class initialization and
 * returned by getTargetMethodHandle. invoke and doMethodInvoke cast the receiver to int[][] and
 * call the target directly; neither reads the argument array.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure560 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "transpose", targetType());
        } catch (Throwable t) {
            // A failed lookup is rethrown unchecked, so class initialization fails instead of
            // leaving TARGET unset.
            throw sneakyThrow(t);
        }
    }
    public DgmClosure560(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Any other receiver type fails this cast with ClassCastException.
        return ArrayGroovyMethods.transpose((int[][]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.transpose((int[][]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        Class<?>[] params = {int[][].class};
        return MethodType.methodType(int[][].class, params);
    }
}
