/*
 * Wraps the three-parameter void ResourceGroovyMethods.setText(File, String, String) as a
 * GeneratedMetaMethod, passing args[0] and args[1] as the two Strings and returning null. Both
 * call paths need at least two arguments, because with fewer, reading args[1] throws
 * ArrayIndexOutOfBoundsException before the target runs.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1736 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The two-parameter setText shares this name, so the three-entry type from targetType
            // is what picks this overload.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "setText", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1736(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        try {
            ResourceGroovyMethods.setText(((java.io.File)object), ((String)args[0]), ((String)args[1]));
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // Coercion happens before either cast, so both Strings come from the converted array.
            args = coerceArgumentsToClasses(args);
            ResourceGroovyMethods.setText(((java.io.File)object), ((String)args[0]), ((String)args[1]));
            return null;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The slots are File, String, String, and the return is void. For example, args[0] fills slot
     * 1 and args[1] fills slot 2.
     */
    private static MethodType targetType() {
        Class<?>[] args = new Class[3];
        args[0] = java.io.File.class;
        args[1] = String.class;
        args[2] = String.class;
        return MethodType.methodType(Void.TYPE, args);
    }
}
