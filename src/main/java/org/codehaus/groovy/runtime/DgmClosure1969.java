/*
 * Wraps StringGroovyMethods.takeBetween(CharSequence, CharSequence, int) so it takes a
 * CharSequence and an int after the receiver. The int arrives boxed in args[1] and is unboxed with
 * DefaultTypeTransformation.intUnbox before the direct call. A handle to the same overload is
 * looked up once at class initialization for getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * A MetaMethod implementation that delegates to {@link StringGroovyMethods#takeBetween(CharSequence, CharSequence, int)}.
 */
public class DgmClosure1969 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(
                    StringGroovyMethods.class,
                    "takeBetween",
                    targetType()
            );
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1969(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object target, final Object[] args) {
        // args[1] comes in as an object, so intUnbox turns it into the primitive int the target
        // takes, for example an Integer 2 becomes 2.
        return StringGroovyMethods.takeBetween((CharSequence) target, (CharSequence) args[0], DefaultTypeTransformation.intUnbox(args[1]));
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return StringGroovyMethods.takeBetween((CharSequence) object, (CharSequence) args[0], DefaultTypeTransformation.intUnbox(args[1]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * int.class, not Integer.class, must appear here because the third parameter of the target is
     * primitive and findStatic matches exactly.
     */
    private static MethodType targetType() {
        final Class<?>[] paramTypes = {CharSequence.class, CharSequence.class, int.class};
        return MethodType.methodType(CharSequence.class, paramTypes);
    }
}
