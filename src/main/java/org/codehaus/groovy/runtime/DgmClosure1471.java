/*
 * Exposes DefaultGroovyMethods.xor(Number, Number) as a meta method. Unlike the other adapters,
 * doMethodInvoke coerces only the first argument, through the first declared parameter type, and
 * isValidMethod checks that argument's class against the same type. getTargetMethodHandle returns
 * the handle from class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1471 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "xor", createMethodType());
        } catch (Throwable any) {
            throw DgmClosure1471.rethrow(any);
        }
    }

    public DgmClosure1471(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        return DefaultGroovyMethods.xor((Number)object, (Number)args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] argume) {
        // Only argume[0] is read and coerced, so any extra elements are ignored.
        return DefaultGroovyMethods.xor((Number)object, (Number)getParameterTypes()[0].coerceArgument(argume[0]));
    }

    public boolean isValidMethod(Class[] argClasses) {
        // A null argClasses is accepted without indexing. Otherwise argClasses[0] must be
        // assignable to the first declared parameter type, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return argClasses == null || getParameterTypes()[0].isAssignableFrom(argClasses[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }

    private static MethodType createMethodType() {
        Class<?>[] parameters={Number.class, Number.class};
        return MethodType.methodType(Number.class, parameters);
    }
}
