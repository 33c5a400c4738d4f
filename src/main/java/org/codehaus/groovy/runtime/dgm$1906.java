package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1906 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            // Shares its name with the CharSequence overload used by dgm$1905; the Pattern.class
            // first parameter in createMethodType is what makes findStatic choose this one.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "isNotCase", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$1906(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.isNotCase((Pattern)object, arguments[0]);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        // The receiver must already be a Pattern; a String receiver fails this cast and is not
        // compiled into one here.
        return StringGroovyMethods.isNotCase((Pattern)object, arguments[0]);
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
