/*
 * Exposes the getMetaClass overload for GroovyObject receivers as a no-argument meta method. It
 * resolves the target once into a static handle that matches the direct calls in invoke and
 * doMethodInvoke.
 */
package org.codehaus.groovy.runtime;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

/**
 * Meta methods calling {@link DefaultGroovyMethods#getMetaClass(groovy.lang.GroovyObject)}.
 */
public class DgmClosure955 extends GeneratedMetaMethod {
    private static final MethodHandle TARGET;

    static {
        try {
            // Three getMetaClass overloads exist, for GroovyObject, Class and Object. The exact
            // type (GroovyObject)MetaClass selects this one.
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "getMetaClass", targetType());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure955(final String name, final CachedClass cachedClass, final Class returnClass, final Class[] parameters) {
        super(name, cachedClass, returnClass, parameters);
    }

    @Override
    public Object invoke(Object object, Object[] arguments) {
        // The cast picks the GroovyObject overload at compile time. An object that does not
        // implement GroovyObject throws ClassCastException instead of reaching another overload.
        return DefaultGroovyMethods.getMetaClass((groovy.lang.GroovyObject) object);
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] arguments) {
        arguments = coerceArgumentsToClasses(arguments);
        return DefaultGroovyMethods.getMetaClass((groovy.lang.GroovyObject) object);
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Relies on erasure: the cast to T is unchecked, so no cast happens at run time.
        throw (T) thrown;
    }

    private static MethodType targetType() {
        return MethodType.methodType(
                groovy.lang.MetaClass.class,
                new Class[]{
                        groovy.lang.GroovyObject.class
                }
        );
    }
}
