package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1900 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            // The Pattern-first descriptor from createMethodType is what separates this lookup
            // from any other isCase in StringGroovyMethods, because findStatic matches parameter
            // types exactly.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "isCase", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$1900(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.isCase((Pattern)object, arguments[0]);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        // arguments[0] comes from the coerced array; an empty array throws
        // ArrayIndexOutOfBoundsException before isCase runs.
        return StringGroovyMethods.isCase((Pattern)object, arguments[0]);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        Class<?>[] parameters = { Pattern.class, Object.class };
        return MethodType.methodType(boolean.class, parameters);
    }
}
