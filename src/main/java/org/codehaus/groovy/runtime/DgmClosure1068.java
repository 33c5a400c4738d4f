/*
 * Exposes the isNotCase overload on DefaultGroovyMethods that takes two Objects as a Groovy
 * meta-method. The receiver is not cast, so any object, including null, reaches the helper.
 * doMethodInvoke coerces the argument array first, and getTargetMethodHandle returns a handle to
 * the same helper resolved at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1068 extends GeneratedMetaMethod {

    public DgmClosure1068(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.isNotCase(
                object,
                arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The coerced array replaces the original, so the value passed on is the coerced first
        // argument.
        argumentArray=coerceArgumentsToClasses(argumentArray);

        return DefaultGroovyMethods.isNotCase(object, argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    private static MethodType targetMethodType() {
        // With Object.class in both positions, findStatic picks only the overload declared exactly
        // as (Object, Object), not the more specific ones such as (Collection, Object).
        Class<?>[] targetParameters = new Class<?>[] {
                Object.class,
                Object.class };
        return MethodType.methodType(boolean.class, targetParameters);
    }

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "isNotCase", targetMethodType());
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
