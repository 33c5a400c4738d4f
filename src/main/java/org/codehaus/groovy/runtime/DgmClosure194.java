/*
 * Exposes ArrayGroovyMethods.flatten for a boolean[][] receiver that takes no further arguments.
 * invoke and doMethodInvoke both call the method directly and return its List. The static block
 * resolves a method handle for the same signature once, from targetType, and getTargetMethodHandle
 * returns it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/** This class is generated. */
public class DgmClosure194 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "flatten", targetType());
        } catch (Throwable e) {
            // Lets a failed lookup out unchanged, which aborts class initialization.
            throw rethrow(e);
        }
    }

    public DgmClosure194(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // Only the receiver is passed on; args is not read, since the target has no other
        // parameter.
        return ArrayGroovyMethods.flatten((boolean[][]) object);
    }
    
    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.flatten((boolean[][]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {throw (T) thrown;}

    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] {boolean[][].class};
        // The single parameter is the receiver type itself.
        return MethodType.methodType(List.class, parameters);
    }
}
