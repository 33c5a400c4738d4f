/*
 * Wires step, on a Number receiver with two more Number values and a Closure, to
 * DefaultGroovyMethods.step, whose method type is void. Since the target yields no value, both
 * invoke paths make the call for its effect and then return null. The handle is resolved once
 * during class initialization and served by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1299 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "step", buildMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1299(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        DefaultGroovyMethods.step((Number) object, (Number) args[0], (Number) args[1], (Closure) args[2]);
        // The target returns void, so null is the only result that callers of invoke ever receive.
        return null;
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        // Three coerced elements are read, so args must hold at least three entries or the
        // indexing fails.
        DefaultGroovyMethods.step((Number) object, (Number) coercedArgs[0], (Number) coercedArgs[1], (Closure) coercedArgs[2]);
        return null;
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        Class<?>[] parameters = {
            Number.class,
            Number.class,
            Number.class,
            Closure.class
        };
        return MethodType.methodType(void.class, parameters);
    }
}
