/*
 * Exposes the static ArrayGroovyMethods.toUnique overload taking an Object[] and a Comparator as a
 * GeneratedMetaMethod. A MethodHandle for that signature is resolved once during class
 * initialization and returned by getTargetMethodHandle. invoke forwards arguments[0] as the
 * Comparator unchanged, whereas doMethodInvoke coerces the arguments first and forwards the
 * coerced element.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Comparator;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure555 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toUnique", targetType());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    public DgmClosure555(final String name, final CachedClass cachedClass, final Class theClass, final Class[] parameterTypes) {
        super(name, cachedClass, theClass, parameterTypes);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        return ArrayGroovyMethods.toUnique((Object[]) object, (Comparator) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // The returned array replaces the original, so the Comparator cast applies to the coerced
        // value.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toUnique((Object[]) object, (Comparator) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static MethodType targetType() {
        // Comparator rather than Closure here selects a different toUnique overload in findStatic.
        Class<?>[] params = {Object[].class,Comparator.class};
        return MethodType.methodType(Object[].class, params);
    }
}
