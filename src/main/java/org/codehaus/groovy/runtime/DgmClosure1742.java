/*
 * Lets a File receiver call the static ResourceGroovyMethods.splitEachLine(File, String, String,
 * Closure) through the GeneratedMetaMethod contract, with two String arguments followed by a
 * Closure. TARGET holds a handle to the same method for callers that work with handles.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1742 extends GeneratedMetaMethod {
    /**
     * Resolved in the static block and shared by every instance.
     */
    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "splitEachLine", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1742(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            // Arguments are used by position: args[0] and args[1] as Strings and args[2] as the
            // Closure. A null element passes its cast.
            return ResourceGroovyMethods.splitEachLine((java.io.File) target, (java.lang.String) args[0], (java.lang.String) args[1], (groovy.lang.Closure) args[2]);

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        try {
            // doMethodInvoke coerces before casting, whereas invoke casts the caller's array as it
            // is.
            Object[] coercedArguments = coerceArgumentsToClasses(arguments);
            return ResourceGroovyMethods.splitEachLine((java.io.File) target, (java.lang.String) coercedArguments[0], (java.lang.String) coercedArguments[1], (groovy.lang.Closure) coercedArguments[2]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        // findStatic matches this type exactly, so the Object return and all four parameter types
        // must agree with the declared signature of splitEachLine.
        return MethodType.methodType(
            Object.class,
            new Class<?>[]{java.io.File.class, java.lang.String.class, java.lang.String.class, groovy.lang.Closure.class}
        );
    }
}
