/*
 * Adapts StringGroovyMethods.asBoolean(CharSequence) for calls on a CharSequence receiver and
 * converts its primitive boolean result to a Boolean. The handle from getTargetMethodHandle keeps
 * the primitive return type, so only the direct call paths box the result.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * {@link GeneratedMetaMethod} for {@link StringGroovyMethods#asBoolean(CharSequence)}
 */
public class DgmClosure1827 extends GeneratedMetaMethod {
    public DgmClosure1827(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
     }

    @Override
    public Object invoke(final Object target, final Object[] arguments) {
        // Picks the shared Boolean.TRUE or Boolean.FALSE constant, so no new Boolean is allocated.
        // For example, a true result yields Boolean.TRUE.
        return StringGroovyMethods.asBoolean((CharSequence) target) ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public final Object doMethodInvoke(final Object object, final Object[] argumentArray) {
        coerceArgumentsToClasses(argumentArray);
        // The same boxing as in invoke, after argument coercion.
        return StringGroovyMethods.asBoolean((CharSequence) object) ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            TARGET = lookup.findStatic(StringGroovyMethods.class, "asBoolean", DgmClosure1827.methodType());
        }
        catch (Throwable t) { throw sneakyThrow(t); }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType methodType() {
        final Class<?>[] parameters = { CharSequence.class };
        // This uses boolean.class, not Boolean.class, because findStatic requires the target's
        // exact primitive return type.
        return MethodType.methodType(boolean.class, parameters );
    }
}
