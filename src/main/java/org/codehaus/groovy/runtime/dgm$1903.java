package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1903 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "isInteger", createMethodType());
        } catch (Throwable e) {
            // Because this happens in a static initializer, the JVM reports any non-Error
            // throwable rethrown here as ExceptionInInitializerError, and later uses of the class
            // fail as well.
            throw rethrow(e);
        }
    }
    public dgm$1903(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        return StringGroovyMethods.isInteger((CharSequence)object);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.isInteger((CharSequence)object);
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
        // One CharSequence parameter and a primitive boolean return; both must equal isInteger's
        // declared signature for findStatic to succeed.
        return MethodType.methodType(boolean.class, parameters);
    }
}
