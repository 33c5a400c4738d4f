/*
 * Routes a meta-method call on a File receiver with one Closure argument to the static
 * ResourceGroovyMethods.withDataInputStream. invoke casts and calls directly, doMethodInvoke
 * coerces the arguments first, and getTargetMethodHandle returns a handle to the same method,
 * found once at class initialization. Failures leave through rethrow unchanged.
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
 * MetaMethod subclass for method [withDataInputStream] in class [org.codehaus.groovy.runtime.ResourceGroovyMethods].
 */
public class dgm$1753 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // findStatic matches types exactly, so the target must take (File, Closure) and be
            // declared to return Object, or the lookup fails and the class cannot initialize.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "withDataInputStream", targetType());
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1753(final String name, final CachedClass declaringClass, final Class ret, final Class[] parameters) {
        super(name, declaringClass, ret, parameters);
    }

    @Override
    public Object invoke(final Object object, final Object[] arguments) {
        try {
            // A non-File receiver or an empty arguments array throws here, and the catch passes
            // that exception on as it is.
            return ResourceGroovyMethods.withDataInputStream((File) object, (Closure) arguments[0]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        try {
            arguments = this.coerceArgumentsToClasses(arguments);
            return ResourceGroovyMethods.withDataInputStream((File) object, (Closure) arguments[0]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The unchecked cast to T lets checked exceptions escape without wrapping or a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        final Class<?>[] parameterArray = {File.class, Closure.class};
        return MethodType.methodType(Object.class, parameterArray);
    }

}
