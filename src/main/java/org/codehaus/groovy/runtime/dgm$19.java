package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$19 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            // findStatic resolves by exact type, so the long[] descriptor from createMethodType
            // decides which asBoolean is bound.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "asBoolean", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$19(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        // An int[] or Long[] receiver fails this cast with ClassCastException; no element
        // conversion is attempted.
        return ArrayGroovyMethods.asBoolean((long[])object);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.asBoolean((long[])object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        // Matches the long[] cast in invoke and doMethodInvoke, so the handle and the direct calls
        // reach the same overload.
        Class<?>[] parameters = { long[].class };
        return MethodType.methodType(boolean.class, parameters);
    }
}
