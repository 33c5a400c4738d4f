/*
 * Lets a URL receiver call the static ResourceGroovyMethods.splitEachLine(URL, Pattern, Closure)
 * through the GeneratedMetaMethod contract. Callers can use the direct call paths or a
 * MethodHandle to the same method, which is resolved once when the class is initialized.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1741 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic needs an exact type match, and a failure here aborts class
            // initialization.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "splitEachLine", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1741(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            // A wrong argument type throws ClassCastException, and fewer than two args throws
            // ArrayIndexOutOfBoundsException.
            return ResourceGroovyMethods.splitEachLine((java.net.URL) target, (java.util.regex.Pattern) args[0], (groovy.lang.Closure) args[1]);

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        try {
            // The casts below read the array returned here, not the caller's array.
            Object[] coercedArguments = coerceArgumentsToClasses(arguments);
            return ResourceGroovyMethods.splitEachLine((java.net.URL) target, (java.util.regex.Pattern) coercedArguments[0], (groovy.lang.Closure) coercedArguments[1]);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * T is inferred as RuntimeException at each call, so checked exceptions pass up unwrapped; the
     * return type only lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        return MethodType.methodType(
            Object.class,
            new Class<?>[]{java.net.URL.class, java.util.regex.Pattern.class, groovy.lang.Closure.class}
        );
    }
}
