package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$190 extends GeneratedMetaMethod {
    
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "flatten", createMethodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    public dgm$190(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }
    
    public Object invoke(final Object object, final Object[] arguments) {
        // A float[] or double[][] receiver fails this cast; a null receiver passes and goes to
        // flatten unchanged.
        return ArrayGroovyMethods.flatten((float[][])object);
    }
    
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return ArrayGroovyMethods.flatten((float[][])object);
    }
    
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    private static MethodType createMethodType() {
        Class<?>[] parameters = { float[][].class };
        // findStatic needs the exact declared return type, so this lookup works only while
        // flatten(float[][]) is declared to return List.
        return MethodType.methodType(List.class, parameters);
    }
}
