/*
 * Adapts DefaultGroovyMethods.withTraits(Object, Class[]) to the meta method interface for any
 * receiver. invoke and doMethodInvoke pass the receiver unchanged and cast args[0] to Class[], the
 * latter after coerceArgumentsToClasses, while getTargetMethodHandle returns the handle resolved
 * at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1469 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withTraits", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1469.rethrow(any);
        }
    }

    public DgmClosure1469(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // All trait classes travel as a single Class[] in args[0], not spread over args. A lone
        // Class in args[0] therefore fails the cast.
        return DefaultGroovyMethods.withTraits(object, (Class[])args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        Object[] coercedArguments = coerceArgumentsToClasses(argume);
        return DefaultGroovyMethods.withTraits(object, (Class[])coercedArguments[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={Object.class, Class[].class};
        // Class[].class matches the target's array parameter.
        return MethodType.methodType(Object.class, parameters);
    }
}
