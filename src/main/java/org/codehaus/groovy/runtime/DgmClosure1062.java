/*
 * Adapts the static isLetter helper on DefaultGroovyMethods, which takes one Character and returns
 * boolean, to Groovy's meta-method dispatch. Both invoke and doMethodInvoke cast the receiver and
 * call the helper directly. getTargetMethodHandle instead returns a handle looked up once, in the
 * static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1062 extends GeneratedMetaMethod {

    public DgmClosure1062(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.isLetter(
                (Character) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        // The coerced array is not read because the helper takes only the receiver. A receiver
        // that is not a Character fails here with ClassCastException, and the boolean result comes
        // back boxed.
        return DefaultGroovyMethods.isLetter((Character) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    private static MethodType targetMethodType() {
        Class<?>[] targetParameters = new Class<?>[] {
                Character.class };
        return MethodType.methodType(boolean.class, targetParameters);
    }

    static {
        try {
            // findStatic matches the signature exactly, so targetMethodType must stay
            // (Character)boolean or class initialization fails.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "isLetter", targetMethodType());
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

}
