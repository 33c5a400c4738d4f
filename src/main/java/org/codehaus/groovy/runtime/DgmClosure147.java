/*
 * Exposes ArrayGroovyMethods.every(long[], LongPredicate) as a meta method. invoke casts the
 * receiver to long[] and args[0] to LongPredicate, doMethodInvoke does the same after
 * coerceArgumentsToClasses, and getTargetMethodHandle returns the handle found at class
 * initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.function.LongPredicate;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure147 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // This target has the same name as the Closure overload of every, so the LongPredicate
            // parameter in createMethodType is what selects it.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "every", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure147.rethrow(any);
        }
    }

    public DgmClosure147(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // The target's boolean result is autoboxed because invoke returns Object. An args[0] that
        // is not a LongPredicate throws ClassCastException.
        return ArrayGroovyMethods.every((long[])object, (LongPredicate)args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        Object[] coercedArguments = coerceArgumentsToClasses(argume);
        return ArrayGroovyMethods.every((long[])object, (LongPredicate)coercedArguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={long[].class, LongPredicate.class};
        return MethodType.methodType(boolean.class, parameters);
    }
}
