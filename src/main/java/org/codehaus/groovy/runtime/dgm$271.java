package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$271 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "indexOf", signature());
        } catch (Throwable e) {
            // Written as a throw so the compiler sees TARGET assigned on every path that
            // completes; a failed lookup stops the class from initializing.
            throw rethrow(e);
        }
    }

    public dgm$271(String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.indexOf((Object[]) object, args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] arr = coerceArgumentsToClasses(args);
        // arr[0] is passed uncast as Object, so any element type or null reaches indexOf.
        return ArrayGroovyMethods.indexOf((Object[]) object, arr[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Throws any throwable unchecked, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        Class<?>[] parameters = new Class<?>[]{Object[].class, Object.class};
        // Matches indexOf(Object[], Object) returning primitive int, which invoke returns boxed.
        return MethodType.methodType(int.class, parameters);
    }
}
