/*
 * Exposes the DefaultGroovyMethods.setMetaClass overload whose first parameter is a Class, so a
 * call on a Class receiver with one MetaClass argument reaches it. The method handle is looked up
 * once at class initialisation and returned unchanged by getTargetMethodHandle.
 */
package org.codehaus.groovy.runtime;

import groovy.lang.MetaClass;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.codehaus.groovy.reflection.CachedClass;
import org.codehaus.groovy.reflection.GeneratedMetaMethod;

public class DgmClosure1263 extends GeneratedMetaMethod {

    private static final MethodHandle TARGET;

    static {
        try {
            TARGET = MethodHandles.lookup().findStatic(DefaultGroovyMethods.class, "setMetaClass", signature());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public DgmClosure1263(final String name, final CachedClass declaringClass, final Class returnType, final Class[] parameterTypes) {
        super(name, declaringClass, returnType, parameterTypes);
    }

    @Override
    public Object invoke(final Object object, final Object[] args) {
        DefaultGroovyMethods.setMetaClass((Class) object, (MetaClass) args[0]);
        return null;
    }

    @Override
    public final Object doMethodInvoke(Object object, Object[] argumentArray) {
        // Unlike invoke, this path passes the arguments through coerceArgumentsToClasses first.
        // args[0] must then be a MetaClass or null, or the cast throws ClassCastException.
        final Object[] args = coerceArgumentsToClasses(argumentArray);

        DefaultGroovyMethods.setMetaClass((Class) object, (MetaClass) args[0]);
        return null;
    }

    @Override
    public MethodHandle getTargetMethodHandle() {
        return TARGET;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static MethodType signature() {
        // Putting Class in the first slot picks this overload over the GroovyObject and Object
        // ones, because findStatic needs the exact type.
        Class<?>[] parameters = {Class.class, MetaClass.class};
        return MethodType.methodType(void.class, parameters);
    }
}
