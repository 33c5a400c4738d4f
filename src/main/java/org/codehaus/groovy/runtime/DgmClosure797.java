/*
 * Exposes DefaultGroovyMethods.downto with a primitive long receiver, a Number bound and a
 * Closure. The static initializer resolves a handle to that overload once, and
 * getTargetMethodHandle returns it. invoke and doMethodInvoke unbox the receiver with longUnbox
 * before the direct call, and only doMethodInvoke coerces the arguments first. Both return null
 * because the target is void.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure797 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The primitive long in targetMethodType must match exactly; otherwise findStatic
            // fails and class initialization stops.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "downto", targetMethodType());
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure797(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // longUnbox turns the boxed receiver into a long, matching long.class in the handle type,
        // so the direct call and the handle reach the same overload.
        DefaultGroovyMethods.downto(DefaultTypeTransformation.longUnbox(object), (Number) args[0], (Closure) args[1]);
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        Object[] arguments = coerceArgumentsToClasses(argumentArray);
                                                                                                                                                    // Only the arguments go through coercion; the
                                                                                                                                                    // receiver goes through longUnbox.
                                                                                                                                                    DefaultGroovyMethods.downto(DefaultTypeTransformation.longUnbox(object), (Number) arguments[0], (Closure) arguments[1]);
                return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable _throwable) throws T {
        // The original throwable propagates unchanged because the generic cast is erased.
        throw (T) _throwable;
    }

    private static MethodType targetMethodType() {
                        Class<?>[] pt = {
                                long.class,
                                Number.class                                                ,
                                Closure.class                                               ,
                };
                        // long.class, not Long.class, picks the primitive overload.
                        return MethodType.methodType(void.class                                        , pt);
    }
}
