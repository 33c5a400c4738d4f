/*
 * Backs splitEachLine on an InputStream, with a Pattern, a String and a Closure, by the static
 * IOGroovyMethods overload with that four-part signature. A method handle for it is resolved once
 * in the class initializer from targetType and exposed by getTargetMethodHandle. invoke casts the
 * supplied arguments directly, while doMethodInvoke passes them through coerceArgumentsToClasses
 * and casts from the result. Both return what the overload returns.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta Method for splitEachLine(java.io.InputStream, java.util.regex.Pattern, java.lang.String, groovy.lang.Closure)
 */
public class DgmClosure1569 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(IOGroovyMethods.class, "splitEachLine", targetType());
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    public DgmClosure1569(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        try {
            // Index order follows the signature after the receiver: args[0] is the Pattern,
            // args[1] the String and args[2] the Closure.
            return IOGroovyMethods.splitEachLine((java.io.InputStream) object, (java.util.regex.Pattern) args[0], (java.lang.String) args[1], (groovy.lang.Closure) args[2]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final Object doMethodInvoke(Object object, Object[] args) {
        try {
            // The returned array, not args, is read below, so the casts see the coerced values
            // rather than the caller's originals.
            Object[] argsMapped0 = coerceArgumentsToClasses(args);
            return IOGroovyMethods.splitEachLine((java.io.InputStream) object, (java.util.regex.Pattern) argsMapped0[0], (java.lang.String) argsMapped0[1], (groovy.lang.Closure) argsMapped0[2]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] parameters = {java.io.InputStream.class, java.util.regex.Pattern.class, java.lang.String.class, groovy.lang.Closure.class};
        return MethodType.methodType(Object.class, parameters);
    }
}
