/*
 * Binds findIndexOf, for an Object array receiver with a Closure argument, to the static method in
 * ArrayGroovyMethods. The method handle is resolved once at class load from targetType, which
 * declares an int result, and getTargetMethodHandle returns it. The direct invoke paths call the
 * method without a try block, so its exceptions leave as thrown. The int result is boxed to an
 * Integer on return.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta Method for findIndexOf(java.lang.Object[], groovy.lang.Closure)
 */
public class DgmClosure157 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // rethrow is used only here, so lookup failures propagate unwrapped and stop class
            // initialization.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "findIndexOf", targetType());
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure157(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        return ArrayGroovyMethods.findIndexOf((java.lang.Object[]) object, (groovy.lang.Closure) args[0]);
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        Object[] argsMapped0 = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.findIndexOf((java.lang.Object[]) object, (groovy.lang.Closure) argsMapped0[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {java.lang.Object[].class, groovy.lang.Closure.class};
        return MethodType.methodType(int.class, parameters);
    }
}
