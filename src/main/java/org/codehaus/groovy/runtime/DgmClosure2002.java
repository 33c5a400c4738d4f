/*
 * Exposes StringGroovyMethods.tr as a meta method returning a String. tr takes the CharSequence
 * receiver plus two CharSequence arguments. Both invoke and doMethodInvoke catch every Throwable
 * and rethrow it through sneakyThrow. Exceptions therefore leave unchanged even though neither
 * method declares them. The handle in TARGET is resolved once when the class loads.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure2002 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "tr", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public DgmClosure2002(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }
    public Object invoke(Object target, Object[] args) {
        // The catch keeps the original throwable, checked or not, instead of wrapping it. Callers
        // see exactly what tr threw.
        try {
            return StringGroovyMethods.tr((CharSequence) target, (CharSequence) args[0], (CharSequence) args[1]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        try {
            // Coercion sits inside the try, so a failure while coercing is also rethrown
            // unchanged.
            final Object[] args = coerceArgumentsToClasses(arguments);
            // args[0] and args[1] are passed to tr in that order, after the receiver.
            return StringGroovyMethods.tr((CharSequence) target, (CharSequence) args[0], (CharSequence) args[1]);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
    private static MethodType targetType() {
        // The receiver comes first, then the two arguments. findStatic fails unless tr has a
        // static overload with exactly this shape.
        Class<?>[] parameters = new Class<?>[] {
            CharSequence.class,
            CharSequence.class,
            CharSequence.class
        };
        return MethodType.methodType(String.class, parameters);
    }
}
