/*
 * Binds ArrayGroovyMethods.groupConsecutive(Object[]) to the GeneratedMetaMethod contract,
 * returning a List. The receiver is the only input: both invoke paths cast it to Object[] and call
 * the routine. getTargetMethodHandle supplies the MethodHandle that the static initializer
 * resolves once.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

@SuppressWarnings("unchecked")
public class DgmClosure259 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        MethodHandle adapter = null;
        try {
            adapter = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "groupConsecutive", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
        TARGET = adapter;
    }

    public DgmClosure259(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // args is ignored because the target takes no arguments besides the receiver.
        return ArrayGroovyMethods.groupConsecutive((Object[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        // The value returned by coercion is discarded, since nothing from args is forwarded.
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.groupConsecutive((Object[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Sneaky throw: rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] params = {Object[].class};
        // List.class must match the declared return type exactly for findStatic to succeed.
        return MethodType.methodType(List.class, params);
    }

}
