package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1902 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "isFloat", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$1902(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        // All four values pass straight to the GeneratedMetaMethod constructor; this class keeps
        // no per-instance state.
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        // A String, StringBuilder or other CharSequence passes the cast; anything else throws
        // ClassCastException.
        return StringGroovyMethods.isFloat((CharSequence)object);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.isFloat((CharSequence)object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    /**
     * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is rethrown as is
     * without being wrapped.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        Class<?>[] parameters = { CharSequence.class };
        return MethodType.methodType(boolean.class, parameters);
    }
}
