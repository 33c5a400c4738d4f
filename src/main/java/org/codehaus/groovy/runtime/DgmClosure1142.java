/*
 * Wraps the static DefaultGroovyMethods.mod(Number, Number) as a meta method on Number receivers
 * that take one Number, and returns its Number result. invoke casts the raw argument.
 * doMethodInvoke converts only the first argument through the first declared parameter type.
 * isValidMethod checks that same argument's class. The method handle is resolved once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1142 extends GeneratedMetaMethod {
    private final static MethodHandle TARGET;

    public DgmClosure1142(final String mname, final CachedClass clazz, final Class returnType, final Class[] parameterTypes) {
        super(mname, clazz, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] args) {
        // No coercion happens here, so a receiver or args[0] that is not a Number throws
        // ClassCastException.
        return DefaultGroovyMethods.mod((Number) object, (Number) args[0]);
    }

    public final Object doMethodInvoke(final Object object, final Object[] argsToUse) {
        // Despite its name, argsToUse holds the incoming arguments. Only element 0 is coerced,
        // through the first declared parameter type, and then cast to Number.
        return DefaultGroovyMethods.mod((Number) object, (Number) getParameterTypes()[0].coerceArgument(argsToUse[0]));
    }

    public boolean isValidMethod(final Class[] argumentArray) {
        // A null array counts as valid. Otherwise the first parameter type must be assignable from
        // the first argument's class, for example Number from Integer.
        return argumentArray == null || (getParameterTypes()[0].isAssignableFrom(argumentArray[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    static {
        try {
            // findStatic needs this exact (Number, Number)Number type, and if none exists, class
            // initialization fails.
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "mod", targetType());
        } catch (Throwable e) {
            // The throw tells the compiler this branch ends, so the final TARGET counts as
            // definitely assigned.
            throw rethrow(e);
        }
    }

    // Throws the given throwable as is, without declaring or wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Both parameters and the return type are Number, and they must equal the declared
        // signature of the static mod for the lookup to match.
        final Class<?>[] parameters = {Number.class, Number.class};
        return MethodType.methodType(Number.class, parameters);
    }
}
