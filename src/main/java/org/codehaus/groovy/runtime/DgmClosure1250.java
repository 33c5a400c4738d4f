/*
 * Binds DefaultGroovyMethods.reverseEach for a NavigableSet receiver and a Closure argument into
 * the meta-method form the Groovy runtime dispatches through. A MethodHandle to the same target is
 * looked up once at class load and returned by getTargetMethodHandle. The two invoke paths call
 * the method directly, and doMethodInvoke coerces the arguments first.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.Closure;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.NavigableSet;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A meta method for {@link DefaultGroovyMethods#reverseEach(NavigableSet, Closure)}.
 */
public class DgmClosure1250 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup uses this class's own Lookup object, so the target has to be accessible
            // from this class.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "reverseEach", methodType());
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public DgmClosure1250(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // Nothing is coerced on this path. A non-null args[0] that is not a Closure makes the cast
        // throw ClassCastException.
        return DefaultGroovyMethods.reverseEach((NavigableSet) object, (Closure) args[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] args) {
        args = coerceArgumentsToClasses(args);
        return DefaultGroovyMethods.reverseEach((NavigableSet) object, (Closure) args[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType methodType() {
        Class<?>[] arguments = {NavigableSet.class, Closure.class};
        // findStatic needs an exact match, return type included, so NavigableSet must be what the
        // target declares it returns.
        return MethodType.methodType(NavigableSet.class, arguments);
    }
}
