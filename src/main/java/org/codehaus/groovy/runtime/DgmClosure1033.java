/*
 * Adapts the Number-by-Number intdiv helper, and unlike its siblings it coerces only the first
 * argument and overrides the validity check. doMethodInvoke converts argument 0 through the
 * declared first parameter type before the Number cast. isValidMethod tests only that same
 * parameter against the first supplied argument class.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1033 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "intdiv", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public DgmClosure1033(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return DefaultGroovyMethods.intdiv((Number) object, (Number) arguments[0]);
    }

    /**
     * Coercion goes through getParameterTypes()[0] on the single argument rather than through
     * coerceArgumentsToClasses over the whole array.
     */
    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        return DefaultGroovyMethods.intdiv((Number) object, (Number) getParameterTypes()[0].coerceArgument(argumentArray[0]));
    }

    /**
     * A null class array counts as valid, and otherwise the answer rests on the first parameter's
     * isAssignableFrom, so later entries are not examined.
     */
    @Override
    public boolean isValidMethod(Class[] arguments) {
        return (arguments == null || getParameterTypes()[0].isAssignableFrom(arguments[0]));
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] arr = new Class<?>[2];
        arr[0] = Number.class;
        arr[1] = Number.class;
        return MethodType.methodType(Number.class, arr);
    }
}
