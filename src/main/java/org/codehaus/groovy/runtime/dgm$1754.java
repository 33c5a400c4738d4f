/*
 * Adapts a meta-method call whose receiver is a File and whose only argument is a Closure into a
 * direct call to the static ResourceGroovyMethods.withDataOutputStream. The handle in TARGET,
 * resolved once in the static block, points at that same method for callers that link through
 * getTargetMethodHandle. Every throwable is passed on unchanged by rethrow.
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
 * MetaMethod subclass for method [withDataOutputStream] in class [org.codehaus.groovy.runtime.ResourceGroovyMethods].
 */
public class dgm$1754 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup type is built by targetType and must equal the target's declared
            // signature exactly.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "withDataOutputStream", targetType());
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1754(final String name, final CachedClass declaringClass, final Class ret, final Class[] parameters) {
        super(name, declaringClass, ret, parameters);
    }

    @Override
    public Object invoke(final Object object, final Object[] arguments) {
        try {
            return ResourceGroovyMethods.withDataOutputStream((File) object, (Closure) arguments[0]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        try {
            // The array returned by coercion replaces arguments, so the casts below act on the
            // coerced values.
            arguments = this.coerceArgumentsToClasses(arguments);
            return ResourceGroovyMethods.withDataOutputStream((File) object, (Closure) arguments[0]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * Returning RuntimeException lets each caller write throw rethrow(t), which the compiler
     * treats as ending the block.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        final Class<?>[] parameterArray = {File.class, Closure.class};
        return MethodType.methodType(Object.class, parameterArray);
    }

}
