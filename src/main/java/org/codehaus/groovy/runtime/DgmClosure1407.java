/*
 * Turns DefaultGroovyMethods.unaryMinus(Number) into a meta-method on Number receivers with no
 * arguments. invoke and doMethodInvoke cast the receiver and call the static method, returning its
 * Number result. getTargetMethodHandle returns a handle to that method, looked up once at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1407 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "unaryMinus", DgmClosure1407.createMethodType());
        } catch (Throwable e) {
            throw DgmClosure1407.rethrowUnchecked(e);
        }
    }

    /**
     * The arguments are forwarded unchanged to the GeneratedMetaMethod constructor.
     */
    public DgmClosure1407(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, final Object[] arguments) {
        // Any Number subclass, such as Integer or BigDecimal, passes this cast. A non-number
        // throws ClassCastException.
        final Number delegate = (Number)object;
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.unaryMinus(delegate);
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);

        final Number delegate = (Number)object;
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.unaryMinus(delegate);
    }

    @Override
    public java.lang.invoke.MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable exception) throws T {
        throw (T) exception;
    }

    private static MethodType createMethodType() {
        final Class<?>[] parameterTypes ={java.lang.Number.class};
        // The parameter and the return are both Number, so findStatic must find the overload
        // declared with exactly those types.
        return MethodType.methodType(Number.class, parameterTypes);
    }
}
