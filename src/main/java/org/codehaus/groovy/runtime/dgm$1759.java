/*
 * Turns a meta-method call on a File with one Closure argument into a direct call to the static
 * ResourceGroovyMethods.withObjectOutputStream. The MethodHandle in TARGET names the same method
 * and is resolved a single time when the class initializes, then returned by
 * getTargetMethodHandle. Any throwable from a cast or the call is rethrown as is.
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
 * MetaMethod subclass for method [withObjectOutputStream] in class [org.codehaus.groovy.runtime.ResourceGroovyMethods].
 */
public class dgm$1759 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // An exact type match on (File, Closure) returning Object is required, or
            // initialization fails.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "withObjectOutputStream", targetType());
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$1759(final String name, final CachedClass declaringClass, final Class ret, final Class[] parameters) {
        super(name, declaringClass, ret, parameters);
    }

    @Override
    public Object invoke(final Object object, final Object[] arguments) {
        try {
            return ResourceGroovyMethods.withObjectOutputStream((File) object, (Closure) arguments[0]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] arguments) {
        try {
            // Coerced arguments replace the originals before casting.
            arguments = this.coerceArgumentsToClasses(arguments);
            return ResourceGroovyMethods.withObjectOutputStream((File) object, (Closure) arguments[0]);
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    /**
     * The unchecked cast to T is what lets checked exceptions pass without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        final Class<?>[] parameterArray = {File.class, Closure.class};
        return MethodType.methodType(Object.class, parameterArray);
    }

}
