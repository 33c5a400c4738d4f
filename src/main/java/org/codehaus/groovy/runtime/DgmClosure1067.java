/*
 * Connects the isNotCase overload on DefaultGroovyMethods that takes two Numbers to Groovy's
 * meta-method dispatch. doMethodInvoke coerces just the first argument through the first
 * parameter's CachedClass. isValidMethod filters candidate argument classes, and
 * getTargetMethodHandle returns a handle resolved at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1067 extends GeneratedMetaMethod {

    public DgmClosure1067(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @SuppressWarnings("deprecation")
    @Override
    public Object invoke(Object object, Object[] arguments) {
        // Both values are cast straight to Number without coercion, so a non-Number argument
        // throws ClassCastException.
        return DefaultGroovyMethods.isNotCase(
                (Number) object,
                (Number) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        return DefaultGroovyMethods.isNotCase((Number) object, (Number) getParameterTypes()[0].coerceArgument(argumentArray[0]));
    }

    @Override
    public boolean isValidMethod(Class[] arguments) {
        // A null class array means no argument types are known, and the method is then reported as
        // valid.
        if (arguments == null)
            return true;

        // Only the first argument class is checked: if the declared first parameter is Number, an
        // Integer argument passes and a String argument fails.
        return getParameterTypes()[0].isAssignableFrom(arguments[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    private static MethodType targetMethodType() {
        Class<?>[] targetParameters = new Class<?>[] {
                Number.class,
                Number.class };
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
