/*
 * Adapts DefaultGroovyMethods.rightShiftUnsigned for a BitSet receiver and a Number argument to
 * the GeneratedMetaMethod API. The target's method handle is resolved once during class
 * initialization and returned unchanged by getTargetMethodHandle. invoke casts the receiver and
 * args[0] as given, and doMethodInvoke coerces the argument array before the same call.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.BitSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for {@link DefaultGroovyMethods#rightShiftUnsigned(BitSet, Number)}.
 */
public class DgmClosure1254 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The BitSet-first method type separates this overload from the one taking a Number
            // receiver.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "rightShiftUnsigned", methodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public DgmClosure1254(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.rightShiftUnsigned((BitSet) object, (Number) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        // The coerced array replaces args before the cast, so the cast sees the converted
        // argument.
        args = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.rightShiftUnsigned((BitSet) object, (Number) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class<?>[] arguments = {BitSet.class, Number.class};
        // A mismatch in either the return type or a parameter type would make findStatic fail
        // during class initialization.
        return MethodType.methodType(BitSet.class, arguments);
    }
}
