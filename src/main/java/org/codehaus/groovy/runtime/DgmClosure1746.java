/*
 * Lets a CharSequence receiver call the static ResourceGroovyMethods.toURI(CharSequence) through
 * GeneratedMetaMethod, or through a MethodHandle that is resolved once. The receiver is the only
 * value toURI takes.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1746 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup resolves the CharSequence overload because targetType names CharSequence
            // and URI exactly.
            TARGET = MethodHandles.lookup().findStatic(ResourceGroovyMethods.class, "toURI", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1746(String name, CachedClass declaringClass, Class returnType, Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        try {
            // Only the receiver is passed; args is never read, so its length and contents do not
            // matter here.
            return ResourceGroovyMethods.toURI((java.lang.CharSequence) target);

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        try {
            // Coercion still runs first, and any exception it throws stops the call before toURI
            // is reached.
            coerceArgumentsToClasses(arguments);
            return ResourceGroovyMethods.toURI((java.lang.CharSequence) target);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Lets checked exceptions escape without a throws clause, because T is inferred as
        // RuntimeException.
        throw (T) t;
    }

    private static MethodType targetType() {
        // Unlike the splitEachLine adapters, this type returns URI, so the method found must
        // declare URI as its return type.
        return MethodType.methodType(
            java.net.URI.class,
            new Class<?>[]{java.lang.CharSequence.class}
        );
    }
}
