/*
 * Exposes DefaultGroovyMethods.downto for a BigInteger receiver with a Number bound and a Closure.
 * The static initializer resolves a matching handle once, and getTargetMethodHandle returns it.
 * invoke passes its raw arguments, while doMethodInvoke passes coerced ones. Both cast the
 * receiver to BigInteger and return null because the target is void.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.math.BigInteger;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure796 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // A failed lookup ends class initialization, and the class cannot be used afterwards.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "downto", targetMethodType());
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure796(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The cast does no numeric conversion, so a Long or BigDecimal receiver throws
        // ClassCastException.
        DefaultGroovyMethods.downto((BigInteger) object, (Number) args[0], (Closure) args[1]);
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
                                                                                                                                                    // args[0] must be a Number and args[1] a Closure
                                                                                                                                                    // after coercion, or the casts throw.
                                                                                                                                                    DefaultGroovyMethods.downto((BigInteger) object, (Number) arguments[0], (Closure) arguments[1]);
                return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable _throwable) throws T {
        // The sneaky-throw cast is unchecked and erased; callers write throw rethrow(t) so the
        // compiler sees that the block ends.
        throw (T) _throwable;
    }

    private static MethodType targetMethodType() {
                        Class<?>[] pt = {
                                BigInteger.class                                                ,
                                Number.class                                                ,
                                Closure.class                                               ,
                };
                        // BigInteger.class keeps this handle on the BigInteger overload, separate
                        // from the BigDecimal one.
                        return MethodType.methodType(void.class                                        , pt);
    }
}
