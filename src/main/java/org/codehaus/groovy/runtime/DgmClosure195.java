/*
 * Exposes ArrayGroovyMethods.flattenMany for an Object[] receiver with a Closure argument,
 * returning a Collection. The static block resolves a method handle once, using the type from
 * targetType, and getTargetMethodHandle returns it. invoke casts the raw argument, while
 * doMethodInvoke casts the one at index 0 of the array from coerceArgumentsToClasses.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Collection;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/** This class is generated. */
public class DgmClosure195 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup is on ArrayGroovyMethods, not StringGroovyMethods; a wrong class or type
            // makes class initialization fail.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "flattenMany", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure195(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        // The receiver must be a reference array: an array of primitives such as int[] is not an
        // Object[] and fails this cast.
        return ArrayGroovyMethods.flattenMany((Object[]) object, ((groovy.lang.Closure) args[0]));
    }
    
    @Override
    public final Object doMethodInvoke(final Object object, final Object[] args) {
        final Object[] coercedArguments  = coerceArgumentsToClasses(args);
        return ArrayGroovyMethods.flattenMany((Object[]) object, ((groovy.lang.Closure) coercedArguments[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {throw (T) thrown;}

    private static MethodType targetType() {
        final Class<?>[] parameters = new Class<?>[] {Object[].class, groovy.lang.Closure.class};
        // Object[] receiver and Closure argument, with a Collection return.
        return MethodType.methodType(Collection.class, parameters);
    }
}
