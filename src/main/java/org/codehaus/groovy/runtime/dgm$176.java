/*
 * Lets the meta-object layer call the static ArrayGroovyMethods.first on a long[] receiver, with
 * no arguments. invoke and doMethodInvoke cast the receiver and call it directly, boxing the long
 * result, while getTargetMethodHandle returns a handle to the same method resolved once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod subclass for method [first] in class [org.codehaus.groovy.runtime.ArrayGroovyMethods].
 */
public class dgm$176 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The type from targetType returns primitive long, which must match the target's
            // declaration exactly.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "first", targetType());
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$176(final String name, final CachedClass declaringClass, final Class ret, final Class[] parameters) {
        super(name, declaringClass, ret, parameters);
    }

    @Override
    public Object invoke(final Object object, final Object[] arguments) {
        // No try block here; a receiver that is not a long[] throws ClassCastException straight to
        // the caller.
        return ArrayGroovyMethods.first((long[]) object);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        this.coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.first((long[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Used only by the static block.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        final Class<?>[] parameterArray = {long[].class};
        return MethodType.methodType(long.class, parameterArray);
    }

}
