package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1899 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "isCase", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$1899(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        // Only arguments[0] is read; a null array throws NullPointerException, an empty one throws
        // ArrayIndexOutOfBoundsException, and any extra elements are ignored.
        return StringGroovyMethods.isCase((CharSequence)object, arguments[0]);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        // The reassigned array is the one indexed below, so isCase receives the first element of
        // whatever coerceArgumentsToClasses returned.
        arguments = coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.isCase((CharSequence)object, arguments[0]);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        Class<?>[] parameters = { CharSequence.class, Object.class };
        return MethodType.methodType(boolean.class, parameters);
    }
}
