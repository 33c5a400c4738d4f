package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$27 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "average", signature());
        } catch (Throwable e) {
            // Written as a throw so the compiler sees TARGET assigned on every completing path; a
            // failed lookup stops class initialization.
            throw rethrow(e);
        }
    }

    public dgm$27(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[0] must be a Closure or null, or the cast throws ClassCastException.
        return ArrayGroovyMethods.average((Object[]) object, (Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        // Reads the closure from the coerced array, unlike invoke, which casts args[0] directly.
        Object[] arr = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.average((Object[]) object, (Closure) arr[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws any throwable unchecked, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        // Must match average(Object[], Closure) returning Object exactly.
        Class<?>[] parameters = new Class<?>[]{Object[].class, Closure.class};
        return MethodType.methodType(Object.class, parameters);
    }
}
