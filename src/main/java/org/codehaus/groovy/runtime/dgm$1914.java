/*
 * Binds StringGroovyMethods.matchesPartially(Matcher) as a meta-method whose only input is the
 * Matcher receiver; invoke and doMethodInvoke call it directly, and getTargetMethodHandle returns
 * a handle to it.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.regex.Matcher;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class dgm$1914 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "matchesPartially", targetType());
        } catch (Throwable ex) { throw sneakyThrow(ex); }
    }

    public dgm$1914(final String name, final CachedClass declaringClass,
                    final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
        // The arguments array is never read, so it may be empty; the receiver must be a Matcher,
        // or a ClassCastException is thrown.
        return StringGroovyMethods.matchesPartially((java.util.regex.Matcher) object);
    }

    public final Object doMethodInvoke(final Object object,
                                       final Object[] argument) {
        // The coerced array is not kept, because the target takes no parameters beyond the
        // receiver.
        coerceArgumentsToClasses(argument);
        return StringGroovyMethods.matchesPartially((java.util.regex.Matcher) object);
    }

    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T { throw (T) ex; }
    
    private static MethodType targetType() {
        // The signature has one parameter only: the receiver is the target's sole argument.
        final Class<?>[] parameters = new Class<?>[] { Matcher.class };
        return MethodType.methodType(boolean.class, parameters);
    }
    
}
