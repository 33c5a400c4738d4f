/*
 * Exposes StringGroovyMethods.append(StringBuilder, GStringImpl) as a meta method on StringBuilder
 * that takes one GStringImpl argument and returns the StringBuilder result. Unlike the
 * receiver-only wrappers, both call paths read arguments[0]. doMethodInvoke reads it from the
 * coerced array rather than the original one.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * {@link GeneratedMetaMethod} for {@link StringGroovyMethods#append(StringBuilder, GStringImpl)}
 */
public class DgmClosure1826 extends GeneratedMetaMethod {
    public DgmClosure1826(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
     }

    @Override
    public Object invoke(final Object target, final Object[] arguments) {
        // No coercion happens here, so arguments[0] must already be a GStringImpl. An empty array
        // throws ArrayIndexOutOfBoundsException.
        return StringGroovyMethods.append((StringBuilder) target, (org.codehaus.groovy.runtime.GStringImpl) arguments[0]);
    }

    @Override
    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        // The result is assigned back because the cast below must read the coerced values, not the
        // values as they were passed in.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return StringGroovyMethods.append((StringBuilder) object, (org.codehaus.groovy.runtime.GStringImpl) argumentArray[0]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static final MethodHandle TARGET;

    static {
        try {
            final MethodHandles.Lookup lookup = MethodHandles.lookup();
            TARGET = lookup.findStatic(StringGroovyMethods.class, "append", DgmClosure1826.methodType());
        }
        catch (Throwable t) { throw sneakyThrow(t); }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T) t; }

    private static MethodType methodType() {
        // The receiver comes first and then the argument, matching the static target's parameter
        // order.
        final Class<?>[] parameters = { StringBuilder.class, org.codehaus.groovy.runtime.GStringImpl.class };
        return MethodType.methodType(StringBuilder.class, parameters );
    }
}
