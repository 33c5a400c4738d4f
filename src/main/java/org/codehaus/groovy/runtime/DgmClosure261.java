/*
 * Exposes ArrayGroovyMethods.groupConsecutive(Object[], Function) as a GeneratedMetaMethod with a
 * List result. The static initializer resolves TARGET once. Reflective calls cast the receiver to
 * Object[] and the first argument to Function, using raw args in invoke and coerced args in
 * doMethodInvoke.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.function.Function;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

@SuppressWarnings("unchecked")
public class DgmClosure261 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        MethodHandle adapter = null;
        try {
            // A missing or inaccessible target surfaces here as an unchecked throw, so the class
            // fails to initialize.
            adapter = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "groupConsecutive", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
        TARGET = adapter;
    }

    public DgmClosure261(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.groupConsecutive((Object[]) object, (Function) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        // The array returned by coerceArgumentsToClasses replaces args for the cast and the call.
        final Object[] coercedArgs = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.groupConsecutive((Object[]) object, (Function) coercedArgs[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Sneaky throw: rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // Function.class distinguishes this overload from the BiPredicate and single-parameter
        // groupConsecutive variants, all of which return List.
        Class<?>[] params = {Object[].class, Function.class};
        return MethodType.methodType(List.class, params);
    }

}
