/*
 * Exposes ArrayGroovyMethods.reverse for a byte[] receiver with no other arguments as a
 * meta-method. Both invoke paths pass only the cast receiver, and getTargetMethodHandle returns a
 * handle resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure410 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static  {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                ArrayGroovyMethods.class,
                "reverse",
                targetType()
            );
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure410(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    /**
     * Any elements in arguments are ignored; only the receiver is cast and passed.
     */
    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.reverse((byte[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The coerced array is not kept, because the target takes only the receiver.
        coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.reverse((byte[]) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static MethodType targetType() {
        final Class<?>[] args = new Class<?>[1];
        args[0] = byte[].class;
        // The target returns byte[], so this return type must be byte[].class for findStatic to
        // find it.
        return MethodType.methodType(byte[].class, args);
    }
}
