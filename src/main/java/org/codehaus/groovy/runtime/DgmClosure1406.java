/*
 * Connects trunc on BigDecimal receivers with one numeric argument to
 * DefaultGroovyMethods.trunc(BigDecimal, int). The argument goes through
 * DefaultTypeTransformation.intUnbox to become the primitive int parameter. doMethodInvoke takes
 * it from the array that coerceArgumentsToClasses returns, while invoke takes it straight from the
 * caller. getTargetMethodHandle returns a handle to the same method, found once when the class
 * initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.math.BigDecimal;

import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1406 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "trunc", DgmClosure1406.createMethodType());
        } catch (Throwable e) {
            // The exception is passed on unwrapped. The JVM then reports the failed initialization
            // as ExceptionInInitializerError.
            throw DgmClosure1406.rethrowUnchecked(e);
        }
    }

    public DgmClosure1406(final String name, final org.codehaus.groovy.reflection.CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, final Object[] arguments) {
        final BigDecimal delegate = (BigDecimal)object;
        // The receiver cast happens before arguments[0] is read. A wrong receiver type therefore
        // fails first, with ClassCastException.
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.trunc(delegate, org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.intUnbox(arguments[0]));
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        final Object[] arguments = coerceArgumentsToClasses(argumentArray);

        final BigDecimal delegate = (BigDecimal)object;
        return org.codehaus.groovy.runtime.DefaultGroovyMethods.trunc(delegate, org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation.intUnbox(arguments[0]));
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
        final Class<?>[] parameterTypes ={java.math.BigDecimal.class, int.class};
        // The signature is (BigDecimal, int) returning BigDecimal. The second slot must be
        // int.class because the target takes a primitive.
        return MethodType.methodType(BigDecimal.class, parameterTypes);
    }
}
