/*
 * Exposes ResourceGroovyMethods.size for a File receiver as a GeneratedMetaMethod and returns the
 * long result boxed as a Long. It takes no arguments, and the method handle for the same static
 * method is looked up once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1737 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "size", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public DgmClosure1737(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] args) {
        // There is no try block here. A receiver that is not a File fails the cast with
        // ClassCastException before the target is reached.
        return ResourceGroovyMethods.size(((java.io.File)object));
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return ResourceGroovyMethods.size(((java.io.File)object));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] args = new Class[1];
        args[0] = java.io.File.class;
        // Long.TYPE is the primitive long, as the target's return requires for an exact findStatic
        // match.
        return MethodType.methodType(Long.TYPE, args);
    }
}
