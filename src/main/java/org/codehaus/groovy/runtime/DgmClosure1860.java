/*
 * Forwards a Groovy call of expandLine with one int argument on a CharSequence to the static
 * StringGroovyMethods.expandLine, returning its String result. invoke passes the argument as
 * given, while doMethodInvoke first runs the inherited coerceArgumentsToClasses. Both then unbox
 * it with intUnbox to the primitive int the helper declares. getTargetMethodHandle returns a
 * handle resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure1860 extends GeneratedMetaMethod {

    public DgmClosure1860(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] args) {
        return StringGroovyMethods.expandLine((java.lang.CharSequence) object, (int) DefaultTypeTransformation.intUnbox(args[0]));
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        // Reassigning the parameter keeps the coerced array for the unboxing that follows.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.expandLine((java.lang.CharSequence) object, (int) DefaultTypeTransformation.intUnbox(argumentArray[0]));
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;
    static {
        try {

            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "expandLine", targetMethodType());
        } catch (Throwable t) {
            // A lookup failure escapes the static initializer unchecked, so the class fails to
            // initialize instead of leaving TARGET unset.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetMethodType() {
        return MethodType.methodType(String.class, new Class[]{CharSequence.class, Integer.TYPE});
    }
}
