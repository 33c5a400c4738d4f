/*
 * Exposes StringGroovyMethods.unexpandLine, which takes a CharSequence receiver and an int, as a
 * meta method returning its String result. Both entry points cast the receiver and unbox args[0]
 * with DefaultTypeTransformation.intUnbox. doMethodInvoke runs coerceArgumentsToClasses on the raw
 * arguments first. A MethodHandle to the same target is built once in the static block and served
 * by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

public class DgmClosure2006 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;
    static {
        try {
            // The method type comes from targetType, so this lookup and the direct calls below
            // must keep naming the same overload.
            TARGET = MethodHandles.lookup().findStatic(StringGroovyMethods.class, "unexpandLine", targetType());
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }
    public DgmClosure2006(String name, CachedClass cachedClass, Class returnType, Class[] parameterTypes) {
        super(name, cachedClass, returnType, parameterTypes);
    }
    public Object invoke(Object target, Object[] args) {
        return StringGroovyMethods.unexpandLine((CharSequence) target, DefaultTypeTransformation.intUnbox(args[0]));
    }
    public final Object doMethodInvoke(Object target, Object[] arguments) {
        // Coercion runs before unboxing, so intUnbox sees the coerced value rather than the raw
        // argument.
        final Object[] args = coerceArgumentsToClasses(arguments);
        return StringGroovyMethods.unexpandLine((CharSequence) target, DefaultTypeTransformation.intUnbox(args[0]));
    }
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }
    /**
     * This lets the static block rethrow the lookup's checked exceptions without declaring or
     * wrapping them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }
    private static MethodType targetType() {
        Class<?>[] parameters = new Class<?>[] {
            CharSequence.class,
            int.class
        };
        return MethodType.methodType(String.class, parameters);
    }
}
