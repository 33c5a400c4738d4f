/*
 * Wraps DefaultGroovyMethods.rightShift on two Numbers as a dispatchable meta method, with a
 * handle to the same static method resolved once at class load. Unlike the wrappers that coerce
 * the whole argument array, doMethodInvoke converts only its one argument through the cached
 * parameter type. isValidMethod likewise limits its check to that single argument.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for {@link DefaultGroovyMethods#rightShift(Number, Number)}.
 */
public class DgmClosure1251 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // rightShift is overloaded, with a BitSet receiver form as well, so the Number-first
            // method type is what selects this overload.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "rightShift", methodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public DgmClosure1251(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.rightShift((Number) object, (Number) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        // Only args[0] is read and coerced, through the first cached parameter type, so any extra
        // entries in args are ignored.
        return DefaultGroovyMethods.rightShift((Number) object, (Number) getParameterTypes()[0].coerceArgument(args[0]));
    }

    @Override
    public boolean isValidMethod(Class[] args) {
        // A null type array counts as a match. Otherwise only the first argument's class is
        // tested, so a longer array is not rejected here.
        return (args == null) || getParameterTypes()[0].isAssignableFrom(args[0]);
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
        Class<?>[] arguments = {Number.class, Number.class};
        return MethodType.methodType(Number.class, arguments);
    }
}
