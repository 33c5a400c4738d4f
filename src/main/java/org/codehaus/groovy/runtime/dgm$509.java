/*
 * Connects Groovy's meta-method dispatch to ArrayGroovyMethods.toImmutableList for long[]
 * receivers. invoke and doMethodInvoke make a plain static call on the cast receiver.
 * getTargetMethodHandle serves a handle built once in the static initializer.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.List;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Generated MetaMethod dispatching to {@code ArrayGroovyMethods.toImmutableList(long[])}.
 */
public class dgm$509 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // The lookup uses this class's own Lookup, so the target must be accessible from
            // org.codehaus.groovy.runtime. A missing or mismatched method stops class
            // initialization.
            TARGET = MethodHandles.lookup().findStatic(ArrayGroovyMethods.class, "toImmutableList", methodType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public dgm$509(String name, CachedClass declaringClass, Class returnType, Class[] parameters) {
        super(name, declaringClass, returnType, parameters);
    }

    public Object invoke(Object object, Object[] arguments) {
        // Passing anything but a long[] as the receiver throws ClassCastException.
        return ArrayGroovyMethods.toImmutableList((long[]) object);
    }

    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        argumentArray = coerceArgumentsToClasses(argumentArray);
        return ArrayGroovyMethods.toImmutableList((long[]) object);
    }

    public MethodHandle getTargetMethodHandle() {
        // Returns the shared handle resolved at class load, so no lookup happens per call.
        return TARGET;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType methodType() {
        Class<?>[] parameters = new Class<?>[]{long[].class};
        return MethodType.methodType(List.class, parameters);
    }
}
