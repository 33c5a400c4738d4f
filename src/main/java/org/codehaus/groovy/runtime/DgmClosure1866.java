/*
 * Forwards a Groovy call of findAll with a Pattern on a CharSequence to
 * StringGroovyMethods.findAll(CharSequence, Pattern), returning a List. Both invocation paths cast
 * the receiver and args[0] and pass them on, with doMethodInvoke coercing the array first.
 * getTargetMethodHandle returns a handle resolved once when the class initializes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.regex.Pattern;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1866 extends GeneratedMetaMethod {

    public DgmClosure1866(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] args) {
        return StringGroovyMethods.findAll((java.lang.CharSequence) object, (java.util.regex.Pattern) args[0]);
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        // The parameter now holds whatever coerceArgumentsToClasses returned, so the Pattern cast
        // below applies to that array, not the caller's original.
        return StringGroovyMethods.findAll((java.lang.CharSequence) object, (java.util.regex.Pattern) argumentArray[0]);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;
    static {
        try {

            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "findAll", targetMethodType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetMethodType() {
        // Pattern as the second parameter selects this overload over the CharSequence one
        // forwarded by DgmClosure1865.
        return MethodType.methodType(List.class, new Class[]{CharSequence.class, Pattern.class});
    }
}
