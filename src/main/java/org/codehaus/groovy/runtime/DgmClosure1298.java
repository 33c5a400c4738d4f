/*
 * Connects sprintf, with an Object receiver, a String format and one Object value, to
 * DefaultGroovyMethods.sprintf(Object, String, Object), the single-value counterpart of the
 * Object[] form. A handle resolved once at class initialization backs getTargetMethodHandle, and
 * the invoke methods call the target directly.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1298 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "sprintf", buildMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1298(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(Object object, Object[] args) {
        // args[1] is passed without a cast, so whatever Object sits there, an array included,
        // reaches the single-value overload chosen at compile time.
        return DefaultGroovyMethods.sprintf(object, (String) args[0], args[1]);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] coercedArgs = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.sprintf(object, (String) coercedArgs[0], coercedArgs[1]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType buildMethodType() {
        // Using Object rather than Object[] as the third type keeps findStatic from resolving the
        // array form.
        Class<?>[] parameters = {
            Object.class,
            String.class,
            Object.class
        };
        return MethodType.methodType(String.class, parameters);
    }
}
