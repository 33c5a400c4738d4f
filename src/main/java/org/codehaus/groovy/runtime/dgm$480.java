/*
 * Exposes the static sum(short[]) helper as a metamethod on short arrays, calling it directly from
 * invoke and doMethodInvoke and offering a MethodHandle to it through getTargetMethodHandle. The
 * handle is resolved once at class initialization.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * A metamethod for ArrayGroovyMethods#sum(short[]).
 */
public class dgm$480 extends GeneratedMetaMethod {

    /**
     * Initialized by the static block; if findStatic fails, the error escapes and the class never
     * initializes.
     */
    private static final MethodHandle TARGET;
    static {
        try {
            MethodHandles.Lookup publicLookup = MethodHandles.lookup();
            TARGET = publicLookup.findStatic(ArrayGroovyMethods.class, "sum", targetType());
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public dgm$480(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] args) {
        // The primitive short result is autoboxed to Short because invoke returns Object.
        return ArrayGroovyMethods.sum((short[]) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Coercion still runs, although the helper takes only the receiver, so argumentArray is
        // not read afterwards.
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.sum((short[]) object);

    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static MethodType targetType() {
        Class<?>[] ptypes = new Class<?>[]{short[].class};
        // One short[] parameter and a short return; any difference from the helper's declaration
        // makes the lookup fail.
        return MethodType.methodType(short.class, ptypes);
    }
}
