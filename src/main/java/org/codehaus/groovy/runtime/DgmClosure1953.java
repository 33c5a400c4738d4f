/*
 * Makes the one-argument StringGroovyMethods.stripIndent(CharSequence) callable through the
 * GeneratedMetaMethod contract, using only the receiver as its argument. Of the stripIndent
 * overloads here, findStatic picks this one solely by the single CharSequence parameter in
 * targetMethodType.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1953 extends GeneratedMetaMethod {
    // handle for: StringGroovyMethods:stripIndent(CharSequence)
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "stripIndent", targetMethodType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1953(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The argument array is not read, because the target's only parameter is the receiver. A
        // null receiver passes the cast and reaches stripIndent as null.
        return StringGroovyMethods.stripIndent((CharSequence) object);
    }

    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.stripIndent((CharSequence)object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static MethodType targetMethodType() {
        Class<?>[] parameters = new Class<?>[] {
            CharSequence.class,
        };
        // String must be stripIndent's declared return type exactly, or findStatic does not
        // succeed.
        return MethodType.methodType(String.class, parameters);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
