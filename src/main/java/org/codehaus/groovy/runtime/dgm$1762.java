/*
 * Connects a meta-method call on a File receiver with a String and a Closure argument to the
 * static ResourceGroovyMethods.withPrintWriter(File, String, Closure). invoke calls it directly,
 * doMethodInvoke coerces both arguments first, and getTargetMethodHandle returns a handle to that
 * method, looked up once at class initialization. Failures pass through rethrow unchanged.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * MetaMethod subclass for method [withPrintWriter] in class [org.codehaus.groovy.runtime.ResourceGroovyMethods].
 */
public class dgm$1762 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The three-entry type from targetType selects the overload that takes a String;
            // findStatic requires an exact match with the Object return.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "withPrintWriter", targetType());
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1762(final String name, final CachedClass declaringClass, final Class ret, final Class[] parameters) {
        super(name, declaringClass, ret, parameters);
    }

    @Override
    public Object invoke(final Object object, final Object[] arguments) {
        try {
            // Index 0 must be a String and index 1 a Closure; the order matches targetType.
            return ResourceGroovyMethods.withPrintWriter((File) object, (String) arguments[0], (Closure) arguments[1]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        try {
            arguments = this.coerceArgumentsToClasses(arguments);
            return ResourceGroovyMethods.withPrintWriter((File) object, (String) arguments[0], (Closure) arguments[1]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Lets checked exceptions escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        final Class<?>[] parameterArray = {File.class, String.class, Closure.class};
        return MethodType.methodType(Object.class, parameterArray);
    }

}
