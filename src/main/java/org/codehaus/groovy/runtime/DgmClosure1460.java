/*
 * Wraps DefaultGroovyMethods.withDefault(Map, boolean, boolean, Closure) as a meta method, with
 * args holding the two flags and then the closure. invoke unboxes and casts the raw arguments,
 * doMethodInvoke does the same after coerceArgumentsToClasses, and the static handle serves
 * callers that link through getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1460 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "withDefault", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1460.rethrow(any);
        }
    }

    public DgmClosure1460(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // booleanUnbox turns the boxed flags into the primitives the target declares. args needs
        // at least three elements, or indexing throws ArrayIndexOutOfBoundsException.
        return DefaultGroovyMethods.withDefault((Map)object, DefaultTypeTransformation.booleanUnbox(args[0]), DefaultTypeTransformation.booleanUnbox(args[1]), (Closure)args[2]);
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        Object[] coercedArguments = coerceArgumentsToClasses(argume);
        return DefaultGroovyMethods.withDefault((Map)object, DefaultTypeTransformation.booleanUnbox(coercedArguments[0]), DefaultTypeTransformation.booleanUnbox(coercedArguments[1]), (Closure)coercedArguments[2]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        // Primitive boolean.class, not Boolean.class, is needed here because findStatic matches
        // the declared signature exactly. A wrong type makes class initialization fail through
        // rethrow.
        Class<?>[] parameters={Map.class, boolean.class, boolean.class, Closure.class};
        return MethodType.methodType(Map.class, parameters);
    }
}
