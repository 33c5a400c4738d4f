/*
 * Exposes ArrayGroovyMethods.findAll(Object[]) as a meta method whose receiver is an Object array
 * and which returns a List. Neither call path wraps exceptions, and doMethodInvoke only adds
 * argument coercion before the same call.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This class is GENERATED.
 */
public class DgmClosure154 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;
    static {
        try {
            // Looked up on ArrayGroovyMethods, not IOGroovyMethods; the argument-less,
            // List-returning findAll is chosen by the method type.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findAll", createMethodType());
        } catch (Throwable e) {throw rethrow(e);}
    }

    public DgmClosure154(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] parameters) {
        {
            // No try block is needed because findAll declares no checked exceptions; a primitive
            // array receiver such as int[] fails the Object[] cast.
            return ArrayGroovyMethods.findAll(((Object[]) object));
        }
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        {
            return ArrayGroovyMethods.findAll(((Object[]) object));
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Used by the static initializer to rethrow lookup failures unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType createMethodType() {
        Class<?>[] cTypeArgs = {Object[].class};
        return MethodType.methodType(List.class, cTypeArgs);
    }
}
