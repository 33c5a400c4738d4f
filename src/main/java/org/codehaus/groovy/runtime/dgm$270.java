package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$270 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "head", signature());
        } catch (Throwable e) {
            // Written as a throw so the compiler sees TARGET assigned on every path that
            // completes; a failed lookup stops the class from initializing.
            throw rethrow(e);
        }
    }

    public dgm$270(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.head((short[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        coerceArgumentsToClasses(args);
        // The coerced result is dropped because head takes only the receiver.
        return ArrayGroovyMethods.head((short[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws any throwable unchecked, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        // Must match the head(short[]) overload exactly, including the primitive short return
        // type.
        Class<?>[] parameters = new Class<?>[]{short[].class};
        return MethodType.methodType(short.class, parameters);
    }
}
