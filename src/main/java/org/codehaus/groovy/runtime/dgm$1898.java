package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1898 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "isBlank", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$1898(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.isBlank((CharSequence)object);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        // A receiver that is not a CharSequence raises ClassCastException at the cast; null passes
        // the cast and is handed to isBlank as is.
        return StringGroovyMethods.isBlank((CharSequence)object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        Class<?>[] parameters = { CharSequence.class };
        return MethodType.methodType(boolean.class, parameters);
    }
}
