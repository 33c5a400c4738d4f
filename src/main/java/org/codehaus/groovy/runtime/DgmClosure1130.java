/*
 * Binds the static DefaultGroovyMethods.minus(Set, Iterable) as a meta method on Set receivers
 * that take one Iterable, and returns the Set that minus gives back. A reflective call goes
 * through invoke or doMethodInvoke. A handle-based call uses TARGET, which is resolved once at
 * class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Set;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1130 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    public DgmClosure1130(final String mname, final CachedClass clazz, final Class returnType, final Class[] parameterTypes) {
        super(mname, clazz, returnType, parameterTypes);
    }

    @SuppressWarnings("unchecked")
    public Object invoke(final Object object, final Object[] args) {
        // The receiver is cast to Set and args[0] to Iterable, so a mismatch throws
        // ClassCastException before minus runs.
        return DefaultGroovyMethods.minus((Set) object, (Iterable) args[0]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] args) {
        // This path uses coerced arguments, while invoke passes the raw ones.
        final Object[] argsToUse = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.minus((Set) object, (Iterable) argsToUse[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            // Several static minus methods share this name, so findStatic picks this one by the
            // full type from targetType.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "minus", targetType());
        } catch (Throwable e) {
            // Written as a throw so the compiler sees the catch end abruptly and accepts the final
            // TARGET as assigned.
            throw rethrow(e);
        }
    }

    // Throws the given throwable as is, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // The Iterable second parameter separates this overload from the minus(Set, Object) and
        // minus(Set, Collection) ones.
        final Class<?>[] parameters = {Set.class, Iterable.class};
        return MethodType.methodType(Set.class, parameters);
    }
}
