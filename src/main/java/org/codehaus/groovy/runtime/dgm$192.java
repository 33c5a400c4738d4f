/*
 * Binds ArrayGroovyMethods.flatten(long[][]) as a meta-method that yields a List, called directly
 * by invoke and doMethodInvoke or reached through the static handle from getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$192 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // Resolved once at class initialization and shared by all instances.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "flatten", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$192(final String name, final CachedClass declaringClass,
                   final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The receiver must be a long[][]; another array type such as int[][] throws
        // ClassCastException, and the arguments array is never read.
        return ArrayGroovyMethods.flatten((long[][]) object);
    }

    public final Object doMethodInvoke(final Object object, final Object[] args) {
        coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.flatten((long[][]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        // The array class long[][] is the parameter type, so this handle matches only that flatten
        // overload.
        final Class<?>[] parameters = new Class<?>[] { long[][].class };
        return MethodType.methodType(List.class, parameters);
    }

}
