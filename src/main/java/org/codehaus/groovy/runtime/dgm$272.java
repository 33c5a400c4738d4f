package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$272 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "indexed", signature());
        } catch (Throwable e) {
            // Written as a throw so the compiler sees TARGET assigned on every path that
            // completes; a failed lookup stops the class from initializing.
            throw rethrow(e);
        }
    }

    public dgm$272(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.indexed((double[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        // The coerced result is dropped because this indexed overload takes only the receiver.
        return ArrayGroovyMethods.indexed((double[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws any throwable unchecked, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        // Must match the single-parameter indexed(double[]) returning Map exactly.
        Class<?>[] parameters = new Class<?>[]{double[].class};
        return MethodType.methodType(Map.class, parameters);
    }
}
