package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class dgm$278 extends GeneratedMetaMethod {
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

    public dgm$278(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.indexed((float[]) object, DefaultTypeTransformation.intUnbox(args[0]));
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] arr = coerceArgumentsToClasses(args);
        // intUnbox turns the coerced argument into the primitive int the second parameter needs.
        return ArrayGroovyMethods.indexed((float[]) object, DefaultTypeTransformation.intUnbox(arr[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws any throwable unchecked, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        // Must match indexed(float[], int) returning Map; the second parameter is primitive int,
        // not Integer.
        Class<?>[] parameters = new Class<?>[]{float[].class, int.class};
        return MethodType.methodType(Map.class, parameters);
    }
}
