/*
 * Connects meta-method calls to DefaultGroovyMethods.zipAll(Iterable, Iterable, Object, Object):
 * the receiver and arguments[0] are cast to Iterable, and arguments[1] and arguments[2] are passed
 * as Object. invoke and doMethodInvoke call zipAll directly, the second after coercing arguments,
 * and getTargetMethodHandle returns a handle resolved once for the same signature.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * This {@link GeneratedMetaMethod} corresponds to org.codehaus.groovy.runtime.DefaultGroovyMethods#zipAll(java.lang.Iterable,java.lang.Iterable,java.lang.Object,java.lang.Object)
 */
public class DgmClosure1479 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
                TARGET = MethodHandles.lookup().findStatic(org.codehaus.groovy.runtime.DefaultGroovyMethods.class, "zipAll", methodType());
            
        } catch (Throwable e) { throw rethrow(e); }
    }

    public DgmClosure1479(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
            super(name, declaringClass, returnType, parameterTypes);
    }

    public Object invoke(final Object object, final Object[] arguments) {
                // The Object casts cannot fail, so any value, null included, reaches zipAll as the
                // third and fourth arguments; only the Iterable casts or an array shorter than
                // three can throw.
                return org.codehaus.groovy.runtime.DefaultGroovyMethods.zipAll((java.lang.Iterable) object, (java.lang.Iterable) arguments[0], (java.lang.Object) arguments[1], (java.lang.Object) arguments[2]);
    }

    public final Object doMethodInvoke(final Object object, Object[] argumentArray) {
        // Inherited coercion first, then the same four-argument call.
        argumentArray = coerceArgumentsToClasses(argumentArray);

            return org.codehaus.groovy.runtime.DefaultGroovyMethods.zipAll((java.lang.Iterable) object, (java.lang.Iterable) argumentArray[0], (java.lang.Object) argumentArray[1], (java.lang.Object) argumentArray[2]);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Collection result, then Iterable, Iterable, Object, Object parameters.
     */
    private static MethodType methodType() { return MethodType.methodType(java.util.Collection.class, java.lang.Iterable.class, java.lang.Iterable.class, java.lang.Object.class, java.lang.Object.class); }
}
